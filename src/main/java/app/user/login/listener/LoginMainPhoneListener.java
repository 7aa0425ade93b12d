/*
 * Handles phone input events on LoginMainAct: validity enables or disables the register button, a
 * country code tap is tracked and opens SelectCountryAct for a result, and errors are ignored.
 */
package app.user.login.listener;

import app.letter.message.AppUtils;
import com.app.user.login.view.activity.LoginMainAct;
import com.app.user.login.view.activity.SelectCountryAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

public class LoginMainPhoneListener implements PhoneAccPwdLayout.PhoneListener {

    public final LoginMainAct activity;

    public LoginMainPhoneListener(LoginMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInputValidChanged(boolean isValid) {
        activity.registerButton.setEnabled(isValid);
        PhoneAccPwdLayout phoneLayout = activity.phoneAccPwdLayout;
    }

    @Override
    public void onCountryCodeClick() {
        AppUtils.trackRegisteredBindMe(1, 16, 0, "");
        // The activity's result handling has to check request code 2305 to receive the chosen
        // country.
        SelectCountryAct.launchForResult(activity, 2305, activity.loginFrom);
    }

    @Override
    public void onError(int type) {

    }
}
