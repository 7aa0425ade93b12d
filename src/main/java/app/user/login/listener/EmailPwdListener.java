/*
 * Connects the email account and password layout to the email screen. Input validity toggles the
 * bottom button, and errors appear in the activity's tip view.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailAct;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

public class EmailPwdListener implements EmailAccPwdLayout.OnEmailListener {
    public final EmailAct activity;
    public final RegisterBottomButton button;

    public EmailPwdListener(EmailAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onValidityChanged(boolean isVaild) {
        button.setEnabled(isVaild);
    }
    @Override
    public void onError(int errorType) {
        // Every errorType is passed to show, including 0, which the phone listeners treat as hide.
        activity.invalidTipView.show(errorType);
    }
}
