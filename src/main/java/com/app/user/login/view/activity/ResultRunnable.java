/*
 * Acts on one account-check result code on PhoneAct's main thread. Each branch reports the result
 * with LoginBase.reportLoginResult, passing the time since the click stored in act.lastTime and
 * the checked country code joined to the number. Codes 12005, 12007, 12018 and -1 send message
 * 101, 101, 102 and 103 to mainHandler for handlerCallback. Any other code hides loading and shows
 * a toast here.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;

public class ResultRunnable implements Runnable {
    public final AccountCheckCallback accountCheckCallback;
    public final int code;

    public ResultRunnable(AccountCheckCallback accountCheckCallback, int code) {
        this.accountCheckCallback = accountCheckCallback;
        this.code = code;
    }

    @Override
    public void run() {
        switch (this.code) {
            // account exists: go to login
            case 12005:
            case 12007:
                long now = System.currentTimeMillis();
                // Elapsed time is now minus the click time: a click at 10,000 ms and a result at
                // 10,850 ms report 850. The number string is the country code followed by the
                // phone, e.g. "1" + "5551234567".
                LoginBase.reportLoginResult(1, 104, now - accountCheckCallback.act.lastTime, accountCheckCallback.info.countryCode + accountCheckCallback.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                now = System.currentTimeMillis();
                now = accountCheckCallback.act.lastTime;
                // Message.obtain targets mainHandler, so sendToTarget delivers 101 to
                // handlerCallback, which hides loading and opens the login screen.
                accountCheckCallback.pendingMessage = Message.obtain(accountCheckCallback.act.mainHandler, 101);
                if (accountCheckCallback.pendingMessage != null) {
                    accountCheckCallback.pendingMessage.sendToTarget();
                }
                break;
            // account not found: go to register
            case 12018:
                long now2 = System.currentTimeMillis();
                LoginBase.reportLoginResult(2, 104, now2 - accountCheckCallback.act.lastTime, accountCheckCallback.info.countryCode + accountCheckCallback.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                now2 = System.currentTimeMillis();
                now2 = accountCheckCallback.act.lastTime;
                accountCheckCallback.pendingMessage = Message.obtain(accountCheckCallback.act.mainHandler, 102);
                if (accountCheckCallback.pendingMessage != null) {
                    accountCheckCallback.pendingMessage.sendToTarget();
                }
                break;
            case -1:
                long now1 = System.currentTimeMillis();
                // Here and in default, the code itself is reported in place of 1 or 2.
                LoginBase.reportLoginResult(code, 104, now1 - accountCheckCallback.act.lastTime, accountCheckCallback.info.countryCode + accountCheckCallback.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                now1 = System.currentTimeMillis();
                now1 = accountCheckCallback.act.lastTime;
                accountCheckCallback.pendingMessage = Message.obtain(accountCheckCallback.act.mainHandler, 103);
                if (accountCheckCallback.pendingMessage != null) {
                    accountCheckCallback.pendingMessage.sendToTarget();
                }
                break;
            default:
                long now3 = System.currentTimeMillis();
                LoginBase.reportLoginResult(code, 104, now3 - accountCheckCallback.act.lastTime, accountCheckCallback.info.countryCode + accountCheckCallback.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                now3 = System.currentTimeMillis();
                now3 = accountCheckCallback.act.lastTime;
                // No message is sent on this path, so loading must be hidden here or it would stay
                // on screen.
                accountCheckCallback.act.hideLoading();
                LoginToastUtil.Companion.getInstance().showToast("Account Check Error:" + code, new LoginToastUtil.ErrData(code, -1, 10010));
                break;
        }
    }
}
