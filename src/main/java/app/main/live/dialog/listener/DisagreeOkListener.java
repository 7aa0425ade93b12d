package app.main.live.dialog.listener;

import android.content.DialogInterface;

import com.app.live.activity.dialog.PolicyInfoDialog;

/**
 * OK on the "you must agree" confirmation of the policy dialog: closes the confirmation and
 * leaves the policy up, since it cannot be passed without agreeing.
 */
public class DisagreeOkListener implements DialogInterface.OnClickListener {

    public final PolicyInfoDialog dialog;

    public DisagreeOkListener(PolicyInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface confirm, int which) {
        confirm.dismiss();
    }
}
