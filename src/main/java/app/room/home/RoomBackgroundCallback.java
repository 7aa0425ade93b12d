/*
 * Background dialog listener that holds the host edit fragment and declares no methods of its own.
 */
package app.room.home;

import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.home.background.RoomBackgroundDialog;

public final class RoomBackgroundCallback implements RoomBackgroundDialog.BackgroundListener {
    public final RoomEditForHostFragment fragment;

    public RoomBackgroundCallback(final RoomEditForHostFragment fragment) {
        this.fragment = fragment;
    }
}
