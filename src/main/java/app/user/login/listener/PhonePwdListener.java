/*
 * Wires the phone account and password layout on the phone screen. Validity enables the bottom
 * button, a country-code tap opens the country picker, and errors show or hide the tip view.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.PhoneAct;
import com.app.user.login.view.activity.SelectCountryAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

import app.util2.AppUtils;

public class PhonePwdListener implements PhoneAccPwdLayout.PhoneListener {
    public final PhoneAct activity;
    public final RegisterBottomButton button;

    public PhonePwdListener(PhoneAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onInputValidChanged(boolean isVaild) {
        button.setEnabled(isVaild);
    }

    @Override
    public void onCountryCodeClick() {
        // A tracking event is sent before the picker opens; the phone login listener skips this
        // step.
        app.letter.message.AppUtils.trackRegisteredBindMe(1, 16, 0, "");
        // 2305 is the request code the activity sees when the picker returns.
        SelectCountryAct.launchForResult(activity, 2305, activity.loginFrom);
    }

    @Override
    public void onError(int errorType) {
        // 0 hides the tip; any other errorType is shown.
        if (errorType == 0) {
            activity.invalidTipView.hide();
        }else {
            activity.invalidTipView.show(errorType);
        }
    }
}
