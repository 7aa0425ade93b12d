/*
 * Result callback that ignores all results; UnbindPhoneUnbindCallback gives it to the account
 * manager's status update, whose outcome is not used.
 */
package app.user.login.bindphone.listener;

import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;

import feed.ResultCallback;

public class UnbindPhoneNoopCallback implements ResultCallback {

    private final UnbindPhoneAct activity;

    public UnbindPhoneNoopCallback(UnbindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object obj) {

    }
}
