package app.user.login.social.email;

import android.app.Activity;

import com.app.user.account.social.view.activity.EmailBindActivity;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

/**
 * E-mail binding: start() opens EmailBindActivity; its code page calls bind() once the code has
 * been checked, and the callback gets 1 when the address is bound, else 2.
 */
public class EmailBindHandler extends LoginHandler {
    public static final int REQUEST_CODE = 0x2301;

    public EmailBindHandler(Activity activity) {
        super(activity, null);
    }

    public EmailBindHandler(ResultCallback callback) {
        super(null, callback);
    }

    @Override
    public void start() {
        if (activity != null) {
            EmailBindActivity.launch(activity, REQUEST_CODE);
        }
    }

    @Override
    public void onBindResult(boolean success) {
        if (listener != null) {
            listener.onResult(success ? 1 : 2, null);
        }
    }
}
