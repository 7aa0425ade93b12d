/*
 * Handles a user search reply by posting a RoomUserListRunnable to the presenter's main-thread
 * handler; the loading flag is left untouched.
 */
package app.audio.followed.collection;

import feed.ResultCallback;

public final class RoomUserCallback implements ResultCallback {
    public final CollectionDataPresenter presenter;

    @Override
    public final void onResult(int i, Object obj) {
        CollectionDataPresenter dataPresenter = this.presenter;
        dataPresenter.mainHandler.post(new RoomUserListRunnable(dataPresenter, i, obj));
    }

    public RoomUserCallback(CollectionDataPresenter dataPresenter) {
        this.presenter = dataPresenter;
    }
}
