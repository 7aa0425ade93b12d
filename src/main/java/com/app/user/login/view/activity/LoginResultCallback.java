/*
 * Receives EmailLoginAct's login results and passes them to its mainHandler. Code 1 sends message
 * 100 with the payload, which resultCallback expects to be an AccountInfo. Code 2 posts a
 * LoginResultRunnable that shows the error, and any other code is ignored. pendingMessage holds
 * the last message built here or by LoginResultRunnable.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import feed.ResultCallback;

public class LoginResultCallback implements ResultCallback {
    public final EmailLoginAct loginAct;
    public Message pendingMessage;

    public LoginResultCallback(EmailLoginAct loginAct) {
        this.loginAct = loginAct;
    }

    @Override
    public void onResult(int code, Object objParam) {
        if (code != 1) {
            if (code == 2) {
                int flag = EmailLoginAct.FLAG_NONE;
                loginAct.mainHandler.post(new LoginResultRunnable(this, objParam, code));
            }
        } else {
            app.util2.AppUtils.mapLogLevel(108);
            System.currentTimeMillis();
            int flag = EmailLoginAct.FLAG_NONE;
            long lastTime = loginAct.lastTime;
            Message msg = Message.obtain(loginAct.mainHandler, 100, objParam);
            pendingMessage = msg;
            if (pendingMessage != null) {
                pendingMessage.sendToTarget();
            }
        }
    }
}
