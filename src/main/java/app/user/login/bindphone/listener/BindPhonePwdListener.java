/*
 * Reacts to the phone-account layout. It enables the get-code button while the input is valid,
 * opens the country picker, and shows or hides the invalid-input tip based on an error code.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.SelectCountryAct;
import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.app.user.login.view.ui.PhoneAccPwdLayout;

import app.feedback.ping.NetDiagUtils;

public class BindPhonePwdListener implements PhoneAccPwdLayout.PhoneListener {

    private final BindPhoneAct activity;

    public BindPhonePwdListener(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInputValidChanged(boolean enabled) {
        activity.getCodeButton.setEnabled(enabled);
    }

    @Override
    public void onCountryCodeClick() {

        // A tap that comes too soon after the last accepted one is dropped, so the picker is not
        // launched twice; lastTime records only accepted taps.
        if (NetDiagUtils.isRecentRequest(activity.lastTime)) {
            return;
        }

        activity.lastTime = System.currentTimeMillis();
        // The current loginType is passed to the picker along with the request value.
        SelectCountryAct.launchForResult(activity, 2305, activity.loginType);
    }

    @Override
    public void onError(int error_code) {
        // Code 0 hides the tip; any other code is the message to show.
        if (error_code == 0) {
            activity.invalidTipView.hide();
        } else {
            activity.invalidTipView.show(error_code);
        }
    }
}
