/*
 * Sends the reset-password title bar's back tap through onBackPressed; the right-side tap does
 * nothing.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailResetPwdAct;
import com.app.user.login.view.ui.TitleLayout;

public class EmailResetPwdBackListener implements TitleLayout.TitleLayoutListener {
    private final EmailResetPwdAct activity;

    public EmailResetPwdBackListener(EmailResetPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // Uses the activity's own back handling rather than finishing it directly.
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
    }
}
