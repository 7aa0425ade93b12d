package com.app.audio.room.home.background;

import android.view.View;

public class RoomBackgroundDialog$1 implements View.OnClickListener {
    public final RoomBackgroundDialog dialog;

    public RoomBackgroundDialog$1(RoomBackgroundDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The back button closes the whole background dialog.
        this.dialog.dismiss();
    }
}
