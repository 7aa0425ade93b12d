/*
 * Handles both title-bar buttons the same way: each logs a bind-screen event, then calls the
 * activity's back handling. The only difference is the action value, 2 for back and 1 for the
 * right button, which lets the log tell them apart.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.app.user.login.view.ui.TitleLayout;

import app.letter.message.AppUtils;

public class BindPhoneTitleListener implements TitleLayout.TitleLayoutListener {

    private final BindPhoneAct activity;

    public BindPhoneTitleListener(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {

        // Logging is skipped when accountInfo is null, but back handling still runs.
        if (activity.accountInfo != null) {
            AppUtils.trackRegisteredBind(1, activity.loginType == 1 ? 1 : 2, AppUtils.mapLoginRunnerType(activity.accountInfo.loginType), 2, "");
        }

        activity.handleBack();
    }

    @Override
    public void onRightClick() {

        if (activity.accountInfo != null) {
            AppUtils.trackRegisteredBind(1, activity.loginType == 1 ? 1 : 2, AppUtils.mapLoginRunnerType(activity.accountInfo.loginType), 1, "");
        }

        activity.handleBack();
    }
}
