package app.user.login.listener;

import com.app.user.login.view.activity.LoginMainAct;
import app.login.widget.VisitorLoginDialog;

/**
 * Holds the activity for the visitor login dialog; it declares no methods of its own.
 */
public class LoginMainListener implements VisitorLoginDialog.VisitorLoginListener {

    public final LoginMainAct activity;

    public LoginMainListener(LoginMainAct activity) {
        this.activity = activity;
    }

}
