package app.main.live.dialog.listener;

import android.content.DialogInterface;

import com.app.live.activity.dialog.PolicyInfoDialog;

/**
 * Forgets the confirmation once it is closed, so the next disagree tap builds a new one.
 */
public class DisagreeDismissListener implements DialogInterface.OnDismissListener {

    public final PolicyInfoDialog dialog;

    public DisagreeDismissListener(PolicyInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface confirm) {
        dialog.confirmDialog = null;
    }
}
