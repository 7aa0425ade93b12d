package app.main.live.dialog.listener;

import android.content.DialogInterface;

import com.app.live.activity.dialog.UsageAgreeDialog;

/**
 * OK on the "you must agree" confirmation of the usage agreement: closes the confirmation and
 * leaves the agreement up, since it cannot be passed without agreeing.
 */
public class UsageAgreeOkListener implements DialogInterface.OnClickListener {

    public final UsageAgreeDialog dialog;

    public UsageAgreeOkListener(UsageAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface confirm, int which) {
        confirm.dismiss();
    }
}
