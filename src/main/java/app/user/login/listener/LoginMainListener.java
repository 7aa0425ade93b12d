package app.user.login.listener;

import com.app.user.login.view.activity.LoginMainAct;
import app.login.widget.VisitorLoginDialog;

/**
 * Passes the password typed in the visitor login dialog to the login screen.
 */
public class LoginMainListener implements VisitorLoginDialog.VisitorLoginListener {

    public final LoginMainAct activity;

    public LoginMainListener(LoginMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(String password) {
        activity.startPasswordLogin(password);
    }

}
