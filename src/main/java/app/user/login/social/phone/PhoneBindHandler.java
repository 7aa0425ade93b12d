package app.user.login.social.phone;

import android.app.Activity;
import android.content.Intent;

import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

/**
 * Phone binding: start() opens BindPhoneAct (type 2, from the settings), unbind() opens
 * UnbindPhoneAct for the bound number. Both screens save the account themselves; the connect
 * screen reloads the list when they return.
 */
public class PhoneBindHandler extends LoginHandler {
    public static final int REQUEST_BIND = 0x2302;
    public static final int REQUEST_UNBIND = 0x2303;

    public PhoneBindHandler(Activity activity, ResultCallback listener) {
        super(activity, listener);
    }

    @Override
    public void start() {
        Intent intent = new Intent(activity, BindPhoneAct.class);
        intent.putExtra("LOGIN_PARAM_TYPE", 2);
        activity.startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    public void unbind(SnsAccountBO account, ResultCallback unbindListener) {
        Intent intent = new Intent(activity, UnbindPhoneAct.class);
        intent.putExtra("PARAM_SNS_ACCOUNT", account);
        activity.startActivityForResult(intent, REQUEST_UNBIND);
    }
}
