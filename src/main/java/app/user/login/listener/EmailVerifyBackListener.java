/*
 * Passes the email verify title bar's back tap to onBackPressed and ignores the right-side tap.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailVerifyAct;
import com.app.user.login.view.ui.TitleLayout;

public class EmailVerifyBackListener implements TitleLayout.TitleLayoutListener {
    private final EmailVerifyAct activity;

    public EmailVerifyBackListener(EmailVerifyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // Keeps the title-bar back aligned with the system back key.
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
    }
}
