/*
 * Restarts the recent list from page one through the fragment's presenter; nothing happens if a
 * load is already running.
 */
package app.audio.followed.recent.ui;

import com.app.audio.followed.recent.RecentFragment;

public final class RecentRefreshTask implements Runnable {
    public final RecentFragment recentFragment;

    @Override
    public final void run() {
        recentFragment.presenter.refresh();
    }

    public RecentRefreshTask(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }
}
