package app.room.dialog;

import app.audio.callback.BeamSeatList;

/**
 * The room page's user-follow listeners: onUserFollow tells each of them, in the order they were
 * added, that a user follow made in the room succeeded.
 */
public class FollowController extends BeamSeatList<Runnable> {

    public void onUserFollow() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).run();
        }
    }
}
