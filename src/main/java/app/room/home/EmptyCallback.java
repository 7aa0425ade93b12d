/*
 * A result callback that ignores every code and payload it receives; the fragment argument is not
 * stored.
 */
package app.room.home;

import feed.ResultCallback;

import com.app.audio.room.home.RoomEditForHostFragment;

public class EmptyCallback implements ResultCallback {
    public EmptyCallback(RoomEditForHostFragment fragment) {
    }

    @Override
    public void onResult(int code, Object retData) {
    }
}
