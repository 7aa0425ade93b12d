/*
 * Bridges an account check back to PhoneAct: the result is re-posted to PhoneAct's main-thread
 * handler, along with the checked AccountInfo for reporting.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;

public class AccountCheckCallback implements ResultCallback {
    public Message pendingMessage;
    public final PhoneAct act;
    public final AccountInfo info;

    public AccountCheckCallback(PhoneAct cur, AccountInfo info) {
        this.act = cur;
        this.info = info;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Only resultCode is forwarded; data is ignored.
        act.mainHandler.post(new ResultRunnable(this, resultCode));
    }
}
