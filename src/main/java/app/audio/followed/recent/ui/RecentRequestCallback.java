/*
 * Account listener for the recent fragment. Each change code is forwarded as a RecentInitTask
 * through ThreadUtils.post, and that task runs the fragment's initData only for code 12.
 */
package app.audio.followed.recent.ui;

import com.app.audio.followed.recent.RecentFragment;

import app.thread.ThreadUtils;
import app.net.request.UserAccountManager;

import java.util.Objects;

public final class RecentRequestCallback implements UserAccountManager.AccountListener {
    public final RecentFragment recentFragment;

    @Override
    public final void onAccountChanged(int code) {
        RecentFragment fragment = this.recentFragment;
        // A null fragment throws here, on the listener's thread, before anything is posted.
        Objects.requireNonNull(fragment);
        ThreadUtils.post(new RecentInitTask(fragment, code));
    }

    public RecentRequestCallback(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }
}
