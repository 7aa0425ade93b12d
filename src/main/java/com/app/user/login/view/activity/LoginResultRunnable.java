/*
 * Shows a failed EmailLoginAct login on the main thread. Payloads that are not a GraphRawObject
 * get a generic error toast. A GraphRawObject is sorted by getRet() into a toast, an inline
 * password hint, or a message for resultCallback. Every path ends with the failed-login dialog.
 */
package com.app.user.login.view.activity;

import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.nujoom.live.R;

import app.login.session.LoginToastUtil;

public class LoginResultRunnable implements Runnable {
    public final LoginResultCallback owner;
    public final Object payload;
    public final int code;

    public LoginResultRunnable(LoginResultCallback owner, Object objParam, int code) {
        this.owner = owner;
        this.payload = objParam;
        this.code = code;
    }

    @Override
    public void run() {
        owner.loginAct.hideLoading();
        // An Integer payload becomes the error detail, so payload 500 shows login_error with
        // ErrData(code, -1, 500). Null and every other type use 10017.
        if (payload == null || !(payload instanceof GraphRawObject)) {
            app.util2.AppUtils.mapLogLevel(108);
            System.currentTimeMillis();
            long lastTime = owner.loginAct.lastTime;
            if (payload instanceof Integer) {
                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_error, new LoginToastUtil.ErrData(code, -1, ((Integer) payload).intValue()));
            } else {
                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_error, new LoginToastUtil.ErrData(code, -1, 10017));
            }
        } else {
            GraphRawObject graphObject = (GraphRawObject) payload;
            int ret = graphObject.getRet();
            // 4051, 12000 and 12018 become messages 103, 104 and 102 for resultCallback. 12004 is
            // shown inline under the input. 12102 shows a toast, and any other ret shows a toast
            // whose error data carries ret.
            switch (ret) {
                case 4051: {
                    owner.pendingMessage = Message.obtain(owner.loginAct.mainHandler, 103);
                    if (owner.pendingMessage != null) {
                        owner.pendingMessage.sendToTarget();
                    }
                    break;
                }
                case 12000: {
                    owner.pendingMessage = Message.obtain(owner.loginAct.mainHandler, 104);
                    if (owner.pendingMessage != null) {
                        owner.pendingMessage.sendToTarget();
                    }
                    break;
                }
                case 12004: {
                    // Shows the wrong-password text in the tip view. LinkMovementMethod makes
                    // links in that text tappable, and the transparent highlight hides the press
                    // color.
                    TextView tipTv = owner.loginAct.invalidTipView.getTipTv();
                    tipTv.setText(R.string.login_password_error);
                    tipTv.setMovementMethod(LinkMovementMethod.getInstance());
                    tipTv.setHighlightColor(owner.loginAct.getResources().getColor(R.color.transparent));
                    owner.loginAct.invalidTipView.setTipType(RegisterInvalidTipView.TipType.NORMAL);
                    owner.loginAct.invalidTipView.show();
                    break;
                }
                case 12018: {
                    owner.pendingMessage = Message.obtain(owner.loginAct.mainHandler, 102);
                    if (owner.pendingMessage != null) {
                        owner.pendingMessage.sendToTarget();
                    }
                    break;
                }
                case 12102: {
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.verification_code_error, new LoginToastUtil.ErrData(code, 12102, 10016));
                    break;
                }
                default: {
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_error, new LoginToastUtil.ErrData(code, ret, 10017));
                    break;
                }
            }
            app.util2.AppUtils.mapLogLevel(108);
            System.currentTimeMillis();
            long lastTime = owner.loginAct.lastTime;
        }
        // Runs for every payload, including those sent on as messages; those messages are handled
        // only after this run returns.
        owner.loginAct.showLoginFailedDialog(303, 6);
    }
}
