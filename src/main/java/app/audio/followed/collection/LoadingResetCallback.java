/*
 * Handles the followed-list reply by clearing the presenter's loading flag, then posting a
 * RoomUserListApplier to the main thread with the result code, payload and refresh flag.
 */
package app.audio.followed.collection;

import feed.ResultCallback;

public final class LoadingResetCallback implements ResultCallback {
    public final CollectionDataPresenter presenter;
    public final boolean refresh;

    @Override
    public final void onResult(int i, Object obj) {
        CollectionDataPresenter dataPresenter = this.presenter;
        boolean refresh = this.refresh;
        // The flag is cleared on the callback's thread before the main-thread apply, so a new load
        // can start before items change.
        dataPresenter.loading.set(false);
        dataPresenter.mainHandler.post(new RoomUserListApplier(dataPresenter, i, obj, refresh));
    }

    public LoadingResetCallback(CollectionDataPresenter dataPresenter, boolean refresh) {
        this.presenter = dataPresenter;
        this.refresh = refresh;
    }
}
