/*
 * Handles one sign-up result on the main thread by branching on resultCode. Code 1 with an
 * AccountInfo saves the submitted email as the last account and calls
 * LoginHelper.handleLoginSuccess. Code 2 hides loading and, when the result is a GraphRawObject,
 * maps its ret either to a message for EmailRegisterAct.handlerCallback or to a toast shown
 * directly. Any other resultCode leaves the UI unchanged.
 */
package com.app.user.login.view.activity;

import android.os.Message;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.nujoom.live.R;

import app.login.session.LoginToastUtil;
import app.feedback.ping.FeatureFlags;
import app.crash.PrefsHelper;
import app.startup2.LoginHelper;

public class RegisterResultRunnable implements Runnable {
    public final RegisterResultCallback callback;
    public final int resultCode;
    public final Object resultObj;

    public RegisterResultRunnable(RegisterResultCallback callback, int resultCode, Object resultObj) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.resultObj = resultObj;
    }

    @Override
    public void run() {
        int i = resultCode;
        String str = "Register failure";
        // Checks for failure first. Only code 2 is handled inside this branch, so other non-1
        // codes fall through and do nothing.
        if (i != 1) {
            if (i == 2) {

                callback.registerAct.hideLoading();
                // A failure whose object is missing or not a GraphRawObject shows the generic
                // "Register failure" toast with ret -1.
                if (resultObj != null && (resultObj instanceof GraphRawObject)) {
                    int ret = ((GraphRawObject) resultObj).getRet();
                    // Maps ret to a handler message. 4051 becomes 102, which opens verification.
                    // 12005 and 12006 both become 101, the toast only. 12045 becomes 105 and 12000
                    // becomes 104.
                    if (ret == 4051) {
                        RegisterResultCallback resultCallback = callback;
                        // Message.obtain ties the message to mainHandler, so sendToTarget delivers
                        // it to EmailRegisterAct.handlerCallback. The message is kept in
                        // pendingMessage before it is sent.
                        resultCallback.pendingMessage = Message.obtain(resultCallback.registerAct.mainHandler, 102);
                        Message pendingMsg = callback.pendingMessage;
                        if (pendingMsg != null) {
                            pendingMsg.sendToTarget();
                        }
                    } else if (ret == 12005) {
                        RegisterResultCallback resultCallback = callback;
                        resultCallback.pendingMessage = Message.obtain(resultCallback.registerAct.mainHandler, 101);
                        Message pendingMsg = callback.pendingMessage;
                        if (pendingMsg != null) {
                            pendingMsg.sendToTarget();
                        }
                    } else if (ret == 12006) {
                        RegisterResultCallback resultCallback = callback;
                        resultCallback.pendingMessage = Message.obtain(resultCallback.registerAct.mainHandler, 101);
                        Message pendingMsg = callback.pendingMessage;
                        if (pendingMsg != null) {
                            pendingMsg.sendToTarget();
                        }
                    } else if (ret == 12045) {
                        RegisterResultCallback resultCallback = callback;
                        resultCallback.pendingMessage = Message.obtain(resultCallback.registerAct.mainHandler, 105);
                        Message pendingMsg = callback.pendingMessage;
                        if (pendingMsg != null) {
                            pendingMsg.sendToTarget();
                        }
                    } else if (ret == 12000) {
                        RegisterResultCallback resultCallback = callback;
                        resultCallback.pendingMessage = Message.obtain(resultCallback.registerAct.mainHandler, 104);
                        Message pendingMsg = callback.pendingMessage;
                        if (pendingMsg != null) {
                            pendingMsg.sendToTarget();
                        }
                    } else if (ret == 12057) {
                        // 12057 and 12058 are not routed through the handler. They show the same
                        // text here and differ only in the last ErrData value.
                        LoginToastUtil.Companion companion = LoginToastUtil.Companion;
                        companion.getInstance().showResourceToast(R.string.royal_live_cannot_regist_tip,
                                new LoginToastUtil.ErrData(i, 12057, 10032));
                    } else if (ret == 12058) {
                        LoginToastUtil.Companion companion = LoginToastUtil.Companion;
                        companion.getInstance().showResourceToast(R.string.royal_live_cannot_regist_tip,
                                new LoginToastUtil.ErrData(i, 12058, 10033));
                    } else {
                        LoginToastUtil.Companion companion = LoginToastUtil.Companion;
                        // For any other ret, the generic text is shown, with ErrData carrying
                        // resultCode and the server's ret.
                        companion.getInstance().showToast("Register Error", new LoginToastUtil.ErrData(i, ret, 10034));
                    }
                    app.util2.AppUtils.mapLogLevel(108);
                    System.currentTimeMillis();
                } else {
                    LoginToastUtil.Companion companion = LoginToastUtil.Companion;
                    companion.getInstance().showToast(str, new LoginToastUtil.ErrData(i, -1, 10035));
                    app.util2.AppUtils.mapLogLevel(108);
                    System.currentTimeMillis();
                }
            }
        } else {
            Object obj = resultObj;

            // A success result must carry an AccountInfo. Otherwise, it throws when
            // FeatureFlags.enabled is set and silently returns when it is not.
            if (obj == null || !(obj instanceof AccountInfo)) {
                if (FeatureFlags.enabled) {
                    throw new IllegalArgumentException(" objParam is not AccountInfo");
                }
                return;
            }
            app.util2.AppUtils.mapLogLevel(108);
            System.currentTimeMillis();
            PrefsHelper prefsHelper = PrefsHelper.getPrefs(callback.registerAct);
            // Saves the email from the account built in submitRegistration, not from the result
            // object.
            prefsHelper.setLastAccount(callback.info.email);


            // Completes the login using the activity's loginFrom value.
            LoginHelper.handleLoginSuccess(callback.registerAct,callback.registerAct.loginFrom);
        }
    }
}
