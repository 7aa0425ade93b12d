/*
 * Posted by RecentRequestCallback after an account change, it calls the fragment's initData only
 * when the change code is 12 and ignores every other code.
 */
package app.audio.followed.recent.ui;

import com.app.audio.followed.recent.RecentFragment;

import java.util.Objects;

public final class RecentInitTask implements Runnable {
    public final RecentFragment recentFragment;
    public final int code;

    @Override
    public final void run() {
        RecentFragment fragment = recentFragment;
        int code = this.code;
        // A null fragment throws here even when the code is not 12.
        Objects.requireNonNull(fragment);
        if (code == 12) {
            fragment.initData();
        }

    }

    public RecentInitTask(RecentFragment recentFragment, int code) {
        this.recentFragment = recentFragment;
        this.code = code;

    }
}
