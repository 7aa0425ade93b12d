/*
 * Connects the email input on ForgetEmailPwdAct to the screen: validity toggles the given bottom
 * button and every error type, 0 included, goes to the invalid tip view.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.ForgetEmailPwdAct;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

public class EmailPwdLayoutListener implements EmailAccPwdLayout.OnEmailListener {

    public final ForgetEmailPwdAct activity;
    public final RegisterBottomButton button;

    public EmailPwdLayoutListener(ForgetEmailPwdAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        button.setEnabled(isValid);
    }

    @Override
    public void onError(int type) {
        // Unlike PhonePwdLayoutListener, type 0 is not turned into hide(); show receives it as it
        // is.
        activity.invalidTipView.show(type);
    }
}
