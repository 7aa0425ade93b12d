package app.room.dialog;

import app.audio.callback.BeamSeatList;
import app.follow.room.RoomFollowResult;

/**
 * The room page's follow-event listeners: notifyEvent hands a room follow result to each of them,
 * in the order they were added.
 */
public class SceneHolder extends BeamSeatList<RoomEventCallback> {

    public void notifyEvent(RoomFollowResult result) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onEvent(result);
        }
    }
}
