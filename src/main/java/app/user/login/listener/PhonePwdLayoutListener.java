/*
 * Handles phone input events on ForgetPhonePwdAct: validity toggles the given bottom button, a
 * country code tap opens SelectCountryAct for a result with request code 2305, and error types
 * drive the invalid tip view.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.ForgetPhonePwdAct;
import com.app.user.login.view.activity.SelectCountryAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

/**
 * 手机号忘记密码界面的输入监听
 */
public class PhonePwdLayoutListener implements PhoneAccPwdLayout.PhoneListener{

    public final ForgetPhonePwdAct activity;
    public final RegisterBottomButton button;

    public PhonePwdLayoutListener(ForgetPhonePwdAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onInputValidChanged(boolean isValid) {
        button.setEnabled(isValid);
    }

    @Override
    public void onCountryCodeClick() {
        SelectCountryAct.launchForResult(activity, 2305, activity.loginFrom);
    }

    @Override
    public void onError(int type) {
        // Type 0 hides the tip and any other type shows it, so with this listener the tip clears
        // only on an explicit onError(0).
        if (type == 0) {
            activity.invalidTipView.hide();
        } else {
            activity.invalidTipView.show(type);
        }
    }
}
