/*
 * Result callback that ignores every result; the fragment passed to the constructor is not stored.
 */
package app.room.home;

import feed.ResultCallback;

import com.app.audio.room.home.CreateRoomFragment;

public class NoopRoomListener implements ResultCallback {

    public NoopRoomListener(CreateRoomFragment createRoomFragment) {
    }

    @Override
    public void onResult(int n, Object obj) {
    }
}
