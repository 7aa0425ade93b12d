/*
 * Wires the phone account and password layout on the phone login screen. Validity enables the
 * bottom button, and a tap on the country code opens the country picker for a result. Errors show
 * or hide the tip view.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.PhoneLoginAct;
import com.app.user.login.view.activity.SelectCountryAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

public class PhoneLoginPwdListener implements PhoneAccPwdLayout.PhoneListener {
    public final PhoneLoginAct activity;
    public final RegisterBottomButton button;

    public PhoneLoginPwdListener(PhoneLoginAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onInputValidChanged(boolean isVaild) {
        button.setEnabled(isVaild);
    }

    @Override
    public void onCountryCodeClick() {
        // Request code 2305 identifies the country picker's result when it returns to the
        // activity; loginFrom is passed along.
        SelectCountryAct.launchForResult(activity, 2305, activity.loginFrom);
    }

    @Override
    public void onError(int errorType) {
        // errorType 0 means no error, so the tip is hidden; any other value is shown.
        if (errorType == 0) {
            activity.invalidTipView.hide();
        }else {
            activity.invalidTipView.show(errorType);
        }
    }
}
