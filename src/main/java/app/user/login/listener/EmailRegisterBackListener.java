/*
 * Forwards the email register title bar's back tap to onBackPressed; the right-side tap has no
 * effect.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailRegisterAct;
import com.app.user.login.view.ui.TitleLayout;

public class EmailRegisterBackListener implements TitleLayout.TitleLayoutListener {

    private final EmailRegisterAct activity;

    public EmailRegisterBackListener(EmailRegisterAct activity) {
        this.activity = activity;
    }


    @Override
    public void onBackClick() {
        // Delegating keeps the title-bar back and the system back key on one path.
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {

    }
}
