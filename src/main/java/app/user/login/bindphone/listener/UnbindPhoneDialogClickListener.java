/*
 * After a button click the activity's dialog field is null, the same state
 * UnbindPhoneDismissListener sets when the dialog closes.
 */
package app.user.login.bindphone.listener;

import android.content.DialogInterface;

import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;

// 弹窗按钮点击时，清空弹窗引用。
public class UnbindPhoneDialogClickListener implements DialogInterface.OnClickListener {

    private final UnbindPhoneAct activity;

    public UnbindPhoneDialogClickListener(UnbindPhoneAct activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog = null;
    }
}
