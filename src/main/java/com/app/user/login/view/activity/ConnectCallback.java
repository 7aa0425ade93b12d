/*
 * Receives the result of a phone account check and posts it to the owning activity's main handler,
 * wrapped in a ConnectResultRunnable that also carries this callback's owner and account.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;

public class ConnectCallback implements ResultCallback {
    public Message pendingMessage;
    public final LoginMainAct owner;
    public final AccountInfo info;

    public ConnectCallback(LoginMainAct owner, AccountInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onResult(int resultCode, Object objParam) {
        owner.mainHandler.post(new ConnectResultRunnable(this, resultCode));
    }
}
