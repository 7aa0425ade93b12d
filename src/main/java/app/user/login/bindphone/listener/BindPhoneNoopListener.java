/*
 * Result callback that ignores every result; BindPhoneVerifyCallback gives it to the account
 * manager's bind call, whose outcome is not acted on.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.BindPhoneAct;

import feed.ResultCallback;

public class BindPhoneNoopListener implements ResultCallback {

    private final BindPhoneAct activity;

    public BindPhoneNoopListener(BindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object obj) {

    }
}
