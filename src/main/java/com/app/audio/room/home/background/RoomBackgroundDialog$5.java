package com.app.audio.room.home.background;

import android.view.View;

public class RoomBackgroundDialog$5 implements View.OnClickListener {
    public final RoomBackgroundDialog dialog;

    public RoomBackgroundDialog$5(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel only hides the overlay and sends no request.
        dialog.setPreviewVisible(false);
    }
}
