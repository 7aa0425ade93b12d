/*
 * Re-emits room follow results from another holder through this one by way of the listener
 * callback, and detaches that listener on destroy.
 */
package com.app.audio.room.info;

import com.torrovex.video.chat.presenter.IPageLifecycle;

import app.follow.room.RoomFollowResult;
import app.audio.callback.BeamSeatList;
import app.room.dialog.RoomEventCallback;
import app.room.dialog.SceneHolder;

public class LiveDataObservableProxy extends SceneHolder implements IPageLifecycle {

    public SceneHolder observable;

    public RoomEventCallback listener = new RoomEventCallback() {
        @Override
        public void onEvent(RoomFollowResult event) {
            notifyEvent(event);
        }
    };

    @Override
    public void destroy() {
        // observable must be a BeamSeatList here, since it is cast before removeListener; a null
        // observable skips removal.
        if (observable != null) {
            ((BeamSeatList) observable).removeListener(listener);
        }
    }

}
