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
    public void onInputStateChanged(boolean enabled) {
        activity.getCodeButton.setEnabled(enabled);
    }

    @Override
    public void onSelectCountry() {

        // A tap too soon after lastTime is dropped so the country picker does not open twice.
        if (NetDiagUtils.isRecentRequest(activity.lastTime)) {
            return;
        }

        activity.lastTime = System.currentTimeMillis();
        // The picked country comes back under request code 2305.
        SelectCountryAct.launchForResult(activity, 2305, activity.loginType);
    }

    @Override
    public void onError(int error_code) {
        // Code 0 shows the generic error; any other code is passed on as is.
        if (error_code == 0) {
            activity.accountLayout.showError();
        } else {
            activity.accountLayout.showErrorCode(error_code);
        }
    }
}
