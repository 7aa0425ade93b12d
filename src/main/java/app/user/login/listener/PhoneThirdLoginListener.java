/*
 * Maps the three third-party login options on PhoneAct to login types 103, 102 and 101 in that
 * order, starting the login and then sending two tracking events per click.
 */
package app.user.login.listener;

import app.letter.message.AppUtils;
import com.app.user.login.view.activity.PhoneAct;
import com.app.user.login.view.ui.ThirdLoginLayout;

public class PhoneThirdLoginListener implements ThirdLoginLayout.ThirdLoginListener {

    public final PhoneAct activity;

    public PhoneThirdLoginListener(PhoneAct activity) {
        this.activity = activity;
    }

    /**
     * Only reports that the options were shown; no login is started.
     */
    @Override
    public void onExposure() {
        AppUtils.trackRegisteredBindMe(1, 7, 0, "");
    }

    @Override
    public void onFirstOptionClick() {
        // Each option's tracking id differs from its login type and is shared by both tracking
        // calls; e.g. the first option starts type 103 and sends 15 to both.
        activity.startThirdLogin(103, false);
        AppUtils.trackSigninMe(15, 1);
        AppUtils.trackRegisteredBindMe(1, 15, 0, "");
    }

    @Override
    public void onSecondOptionClick() {
        activity.startThirdLogin(102, false);
        AppUtils.trackSigninMe(13, 1);
        AppUtils.trackRegisteredBindMe(1, 13, 0, "");
    }

    @Override
    public void onThirdOptionClick() {
        activity.startThirdLogin(101, false);
        AppUtils.trackSigninMe(14, 1);
        AppUtils.trackRegisteredBindMe(1, 14, 0, "");
    }
}
