package com.app.audio.room.home.background;

import android.view.View;

/**
 * Consumes clicks on the preview overlay.
 */
public class RoomBackgroundDialog$3 implements View.OnClickListener {
    public RoomBackgroundDialog$3(RoomBackgroundDialog dialog) {
    }

    /**
     * Having a listener makes the overlay clickable, so taps stop here.
     */
    @Override
    public void onClick(View v) {
    }
}
