/*
 * A dialog button press leaves the activity's loadingDialog null, so the token-expired prompt in
 * BindPhoneSmsCallback, which is built only while that field is null, can open again.
 */
package app.user.login.bindphone.listener;

import android.content.DialogInterface;

import com.app.user.login.view.activity.bindphone.BindPhoneAct;

public class BindPhoneDialogClickListener implements DialogInterface.OnClickListener {

    private final BindPhoneAct activity;

    public BindPhoneDialogClickListener(BindPhoneAct activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadingDialog = null;
    }
}
