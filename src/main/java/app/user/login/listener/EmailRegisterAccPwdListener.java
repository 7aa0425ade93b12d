/*
 * Does for registration what the email login listener does: validity toggles the bottom button,
 * and error ids drive the register activity's invalid tip.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailRegisterAct;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;

/**
 * ClassName: EmailRegisterAccPwdListener
 * <p>Description: Email账号密码监听器</p>
 */
public class EmailRegisterAccPwdListener implements EmailAccPwdLayout.OnEmailListener {

    private final EmailRegisterAct activity;
    private final RegisterBottomButton button;

    public EmailRegisterAccPwdListener(EmailRegisterAct activity, RegisterBottomButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        // Enabled only while the layout reports the input as valid.
        button.setEnabled(isValid);
    }

    @Override
    public void onError(int errTipsID) {
        // A zero id clears the tip; a non-zero id is the tip text to show.
        if (errTipsID == 0) {
            activity.invalidTipView.hide();
        } else {
            activity.invalidTipView.show(errTipsID);
        }
    }
}
