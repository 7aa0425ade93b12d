/*
 * Receives the sign-up result from the login runner and posts a RegisterResultRunnable to the
 * activity's mainHandler, so the result is handled on the main thread. pendingMessage holds the
 * last message that the runnable builds.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;

public class RegisterResultCallback implements ResultCallback {
    public final EmailRegisterAct registerAct;
    public final AccountInfo info;
    public Message pendingMessage;

    public RegisterResultCallback(EmailRegisterAct registerAct, AccountInfo info) {
        this.registerAct = registerAct;
        this.info=info;
    }

    @Override
    public void onResult(int resultCode, Object resultObj) {
        // Captures this callback, the code and the object, so the runnable can reach the activity
        // and the submitted account later.
        registerAct.mainHandler.post(new RegisterResultRunnable(this, resultCode, resultObj));
    }
}
