/*
 * On dismissal of a BadgeDisDialog, drops queued handler work and clears its dialog reference, so
 * a queued BadgeDisCallback result does not run afterward.
 */
package app.user.badge.listener;

import android.content.DialogInterface;

import com.app.user.badge.dialog.BadgeDisDialog;

public class BadgeDisDismissListener implements DialogInterface.OnDismissListener {
    public final BadgeDisDialog dialog;

    public BadgeDisDismissListener(BadgeDisDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.handler != null) {
            // A null token removes every pending callback and message.
            this.dialog.handler.removeCallbacksAndMessages(null);
        }
        this.dialog.dialog = null;
    }
}
