/*
 * Handles taps on the rich-notice tip icon by building one tip dialog, storing it on the activity
 * and showing it; the activity's tipDialog field is the state that keeps a second tap from opening
 * another dialog.
 */
package com.app.notification;

import android.view.View;

import com.nujoom.live.R;

import app.ui.dialog.AlertDialogCompat;
import app.notification.listener.RichNoticeClearSelectionListener;
import app.notification.listener.RichNoticeDismissListener;

public class Listener implements View.OnClickListener {
    /**
     * Screen that owns the tip dialog; this listener reads and sets its tipDialog field.
     */
    public final RichNoticeSettingAct activity;

    public Listener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tip dialog is created once and shown only while none is open
        if (this.activity.tipDialog == null) {
            AlertDialogCompat.Builder tipBuilder = new AlertDialogCompat.Builder(this.activity);
            tipBuilder.setMessage(R.string.rich_notice_tip);
            tipBuilder.setPositiveButton(R.string.finish, new RichNoticeClearSelectionListener(this.activity));
            this.activity.tipDialog = tipBuilder.create();
            // Dismissal is handed to a separate listener, and whether it resets tipDialog to null
            // decides if the tip can be opened again.
            this.activity.tipDialog.setOnDismissListener(new RichNoticeDismissListener(this.activity));
            this.activity.tipDialog.show();
        }

    }
}
