/*
 * Connects the phone password input on SetPwdAct to the screen: input validity enables or disables
 * the next button, nonzero error types become short toasts, and country code taps are ignored.
 */
package app.user.login.bindphone.listener;

import android.widget.Toast;

import app.toast.ToastUtils;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

/**
 * 设置密码的事件监听
 */
public class SetPwdLayoutListener implements PhoneAccPwdLayout.PhoneListener {

    public final SetPwdAct activity;

    public SetPwdLayoutListener(SetPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInputValidChanged(boolean isValid) {
        activity.nextButton.setEnabled(isValid);
    }

    @Override
    public void onCountryCodeClick() {

    }

    @Override
    public void onError(int type) {
        // Type 0 produces no toast; any other value is passed straight to showResToast.
        if (type != 0) {
            ToastUtils.showResToast(activity, type, Toast.LENGTH_SHORT);
        }
    }
}
