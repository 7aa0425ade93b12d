package com.app.audio.room.home;

import android.view.View;

public class RoomPasswordDialog$2 implements View.OnClickListener {
    public final RoomPasswordDialog dialog;

    public RoomPasswordDialog$2(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Cancel button: tells the listener onCancel first, then dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dismiss();
    }
}
