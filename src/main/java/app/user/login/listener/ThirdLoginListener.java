/*
 * Turns taps on the three third-party login options into startThirdLogin calls on the code screen
 * and reports each exposure and tap to tracking.
 */
package app.user.login.listener;

import app.letter.message.AppUtils;

import com.app.user.login.view.activity.PhoneVCodeAct;
import com.app.user.login.view.ui.ThirdLoginLayout;

/**
 * 第三方登录的监听器
 */
public class ThirdLoginListener implements ThirdLoginLayout.ThirdLoginListener {

    private final PhoneVCodeAct activity;

    public ThirdLoginListener(PhoneVCodeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onExposure() {
        // Exposure is only tracked; no login starts.
        AppUtils.trackRegisteredVerMe(1, 7, "");
    }

    @Override
    public void onFirstOptionClick() {
        // Option order maps to type as first 103, second 102, third 101, and each option then
        // tracks its own event number (18, 16, 17).
        activity.startThirdLogin(103, false);
        AppUtils.trackSigninMe(18, 1);
        AppUtils.trackRegisteredVerMe(1, 18, "");
    }

    @Override
    public void onSecondOptionClick() {
        activity.startThirdLogin(102, false);
        AppUtils.trackSigninMe(16, 1);
        AppUtils.trackRegisteredVerMe(1, 16, "");
    }

    @Override
    public void onThirdOptionClick() {
        activity.startThirdLogin(101, false);
        AppUtils.trackSigninMe(17, 1);
        AppUtils.trackRegisteredVerMe(1, 17, "");
    }
}
