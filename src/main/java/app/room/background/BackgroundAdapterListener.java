/*
 * Implements the background adapter's click listener type and keeps the dialog it was built with
 * in a public final field, adding no methods of its own.
 */
package app.room.background;

import com.app.audio.room.home.background.RoomBackgroundAdapter;
import com.app.audio.room.home.background.RoomBackgroundDialog;

public class BackgroundAdapterListener implements RoomBackgroundAdapter.OnBackgroundClickListener {

    public final RoomBackgroundDialog dialog;

    public BackgroundAdapterListener(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

}
