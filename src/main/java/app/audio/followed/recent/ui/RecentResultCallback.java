/*
 * Network callback for RecentListRequest that restores the presenter's paging state and hands the
 * result to the main thread.
 */
package app.audio.followed.recent.ui;

import com.app.audio.bean.RoomUserOutInfo;

import feed.ResultCallback;

public final class RecentResultCallback implements ResultCallback {
    public final RecentPresenterImpl presenter;
    public final boolean refresh;

    @Override
    public final void onResult(int code, Object data) {
        RecentPresenterImpl presenter = this.presenter;
        boolean refresh = this.refresh;
        // A failed page is asked for again by the next load.
        if (code != 1 || !(data instanceof RoomUserOutInfo)) {
            // Example: page 3 was sent, so page is now 4; failure sets it back to 3.
            presenter.page--;
        }
        // The flag is cleared before posting, so a new request can start even before the apply
        // task has run.
        presenter.loading.set(false);
        presenter.handler.post(new RecentDataApplyTask(presenter, code, data, refresh));
    }

    public RecentResultCallback(RecentPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }
}
