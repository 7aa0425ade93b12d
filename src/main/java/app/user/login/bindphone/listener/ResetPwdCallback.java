/*
 * Handles the password reset response for SetPwdAct on its main handler. On code 1 the next step
 * depends on activity.loginType: type 2 posts a PasswordChangedEvent and closes with RESULT_OK,
 * type 1 opens FillInfoAct, and type 4 logs in again with the phone details and new password,
 * handing the outcome to SetPwdSubmitCallback. Any other loginType does nothing; any other code
 * hides loading and shows the reset failure message.
 */
package app.user.login.bindphone.listener;

import android.app.Activity;

import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;
import app.net.request.UserAccountManager;
import feed.ResultCallback;
import app.net.request.account.event.PasswordChangedEvent;
import app.letter.message.AppUtils;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.nujoom.live.R;

/**
 * 重置密码回调
 */
public class ResetPwdCallback implements ResultCallback {

    public final SetPwdAct activity;

    public ResetPwdCallback(SetPwdAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, Object obj) {
        // Posting keeps every view change on the handler's thread, whatever thread delivered the
        // result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // No success branch hides loading here; for type 4 SetPwdSubmitCallback does it
                // when the login result arrives.
                if (code == 1) {
                    switch (activity.loginType) {
                        case 2:
                            de.greenrobot.event.EventBus.getDefault().post(new PasswordChangedEvent());
                            activity.setResult(Activity.RESULT_OK);
                            activity.finishWithTransition();
                            break;
                        case 1:
                            FillInfoAct.start(activity, activity.loginFrom);
                            break;
                        case 4:
                            AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount();
                            // The new country, phone and password are written to a clone, not to
                            // the object returned by getCurrentAccount, and that clone is both
                            // sent to login and kept by the submit callback.
                            AccountInfo clone = currentAccount.clone();
                            clone.countryName = activity.countryName;
                            clone.countryCode = activity.countryCode;
                            clone.phoneNumber = activity.phoneNumber;
                            clone.password = activity.phoneAccPwdLayout.getPassword();
                            LoginBase loginBase = AppUtils.createLoginRunner(104);
                            loginBase.extraInfo = null;
                            loginBase.login(activity, clone, new SetPwdSubmitCallback(activity, clone), false);
                            break;
                        default:
                            break;
                    }
                } else {
                    activity.hideLoading();
                    activity.showMessage(activity.getString(R.string.reset_password_failure));
                }
            }
        });
    }
}
