/*
 * Handles the email account check on ForgetEmailPwdAct, on its main handler: codes 12005 and 12006
 * open EmailResetPwdAct for the entered account with mode 1, and any other code shows an error
 * toast that carries that code.
 */
package app.user.login.listener;

import app.login.session.LoginToastUtil;
import feed.ResultCallback;
import com.app.user.login.view.activity.EmailResetPwdAct;
import com.app.user.login.view.activity.ForgetEmailPwdAct;

/**
 * 忘记密码界面邮箱检查回调
 */
public class AccountCheckCallback implements ResultCallback {

    public final ForgetEmailPwdAct activity;

    public AccountCheckCallback(ForgetEmailPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A result arriving after the screen is finishing or destroyed is dropped, so no
                // loading change or new activity comes from a closed screen.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.hideLoading();
                if (code == 12006 || code == 12005) {
                    EmailResetPwdAct.start(activity, activity.accountLayout.getAccount(), activity.loginFrom, 1);
                } else {
                    LoginToastUtil.Companion.getInstance().showToast("Account Check Error:", new LoginToastUtil.ErrData(code, -1, 10011));
                }
            }
        });
    }
}
