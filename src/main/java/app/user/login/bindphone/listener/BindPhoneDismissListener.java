/*
 * Sets loadingDialog to null whenever the dialog closes, however it closes. The null check in
 * BindPhoneSmsCallback then lets a new prompt be shown later.
 */
package app.user.login.bindphone.listener;

import android.content.DialogInterface;

import com.app.user.login.view.activity.bindphone.BindPhoneAct;

public class BindPhoneDismissListener implements DialogInterface.OnDismissListener {

    private final BindPhoneAct activity;

    public BindPhoneDismissListener(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.loadingDialog = null;
    }
}
