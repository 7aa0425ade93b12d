/*
 * Runs on the login activity's main handler once a phone account check returns, hiding the loading
 * indicator and turning the result code into a login report plus, for known codes, a handler
 * message. Code -1 reports itself and sends 103; 12005 and 12007 report as 1 and send 101; 12018
 * reports as 2 and sends 102; any other code reports itself and shows an error toast. Elapsed time
 * is measured from the owner's lastTime, which the click that started the check stamped.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;

public class ConnectResultRunnable implements Runnable {

    public final ConnectCallback connect;

    public final int code;

    public ConnectResultRunnable(ConnectCallback connect, int code) {
        this.connect = connect;
        this.code = code;
    }

    @Override
    public void run() {
        // Loading is hidden first, so every outcome clears it, including the toast-only default.
        connect.owner.hideLoading();
        switch (code) {
            case -1: {
                LoginBase.reportLoginResult(code,
                        104, System.currentTimeMillis() -
                                connect.owner.lastTime,
                        connect.info.countryCode + connect.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                System.currentTimeMillis();
                long startTime = connect.owner.lastTime;
                // Message.obtain targets mainHandler, so sendToTarget delivers 103 to the
                // activity's handlerCallback, which shows the server-exception toast and failure
                // dialog.
                connect.pendingMessage = Message.obtain(connect.owner.mainHandler, 103);
                if (connect.pendingMessage != null) {
                    connect.pendingMessage.sendToTarget();
                }
                break;
            }
            case 12005:
            case 12007: {
                LoginBase.reportLoginResult(1,
                        104, System.currentTimeMillis() -
                                connect.owner.lastTime,
                        connect.info.countryCode + connect.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                System.currentTimeMillis();
                long startTime = connect.owner.lastTime;
                // Message 101 makes the activity open the phone password screen.
                connect.pendingMessage = Message.obtain(connect.owner.mainHandler, 101);
                if (connect.pendingMessage != null) {
                    connect.pendingMessage.sendToTarget();
                }
                break;
            }
            case 12018: {
                LoginBase.reportLoginResult(2,
                        104, System.currentTimeMillis() -
                                connect.owner.lastTime,
                        connect.info.countryCode + connect.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                System.currentTimeMillis();
                long startTime = connect.owner.lastTime;
                // Message 102 makes the activity open the verification-code screen.
                connect.pendingMessage = Message.obtain(connect.owner.mainHandler, 102);
                if (connect.pendingMessage != null) {
                    connect.pendingMessage.sendToTarget();
                }
                break;
            }
            default: {
                LoginBase.reportLoginResult(code, 104, System
                        .currentTimeMillis() - connect.owner.lastTime, connect.info.countryCode
                        + connect.info.phoneNumber, 51);
                app.util2.AppUtils.mapLogLevel(104);
                System.currentTimeMillis();
                long startTime = connect.owner.lastTime;
                // No handler message is sent here, so the user stays on the main screen and sees
                // only the toast.
                LoginToastUtil.Companion.getInstance().showToast("Account Check Error:" + code,
                        new LoginToastUtil.ErrData(code, -1, 10010));
            }
        }

    }

}
