package app.main.live.dialog.listener;

import android.content.DialogInterface;

import com.app.live.activity.dialog.UsageAgreeDialog;

/**
 * Forgets the confirmation once it is closed, so the next disagree tap builds a new one.
 */
public class UsageAgreeDismissListener implements DialogInterface.OnDismissListener {

    public final UsageAgreeDialog dialog;

    public UsageAgreeDismissListener(UsageAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface confirm) {
        dialog.confirmDialog = null;
    }
}
