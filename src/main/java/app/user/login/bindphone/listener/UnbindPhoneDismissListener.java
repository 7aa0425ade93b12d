/*
 * Sets the unbind activity's dialog field to null whenever its dialog closes, whether by button,
 * back press or cancel.
 */
package app.user.login.bindphone.listener;

import android.content.DialogInterface;

import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;

// 弹窗隐藏时，清空弹窗引用。
public class UnbindPhoneDismissListener implements DialogInterface.OnDismissListener {

    private final UnbindPhoneAct activity;

    public UnbindPhoneDismissListener(UnbindPhoneAct activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialog = null;
    }
}
