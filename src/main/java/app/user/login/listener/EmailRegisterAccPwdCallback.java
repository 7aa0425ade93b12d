/*
 * Holds the email register activity so it can serve as the password-toggle listener of the email
 * account layout.
 */
package app.user.login.listener;

import com.app.user.login.view.activity.EmailRegisterAct;
import com.app.user.login.view.ui.EmailAccPwdLayout;

/**
 * ClassName: EmailRegisterAccPwdCallback
 * <p>Description: Email账号密码监听器</p>
 */
public class EmailRegisterAccPwdCallback implements EmailAccPwdLayout.TogglePwdListener {

    private final EmailRegisterAct activity;

    public EmailRegisterAccPwdCallback(EmailRegisterAct activity) {
        this.activity = activity;
    }


}
