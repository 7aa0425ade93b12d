/*
 * Handles a login result after a password is set, including the re-login started by
 * ResetPwdCallback, on SetPwdAct's main handler. Code 1 with an AccountInfo completes the session,
 * saves the phone from the constructor's accountInfo and hands over to LoginHelper; code 2 turns
 * the server ret into a message or toast. Unlike SetPwdBindCallback no failed-login dialog opens,
 * and a code 2 without a GraphRawObject only hides loading.
 */
package app.user.login.bindphone.listener;

import app.crash.PrefsHelper;
import app.feedback.ping.FeatureFlags;
import app.login.session.LoginToastUtil;
import feed.ResultCallback;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;
import com.app.BloodEyeApplication;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.nujoom.live.R;

/**
 * 设置密码结果回调
 */
public class SetPwdSubmitCallback implements ResultCallback {

    public final SetPwdAct activity;
    public final AccountInfo accountInfo;

    public SetPwdSubmitCallback(SetPwdAct activity, AccountInfo accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    activity.hideLoading();
                    // The session is completed before the phone is saved and before
                    // handleLoginSuccess runs, so the session exists by the time the next step
                    // starts.
                    if (obj != null && obj instanceof AccountInfo) {
                        SessionManager.onLoginComplete((AccountInfo) obj);
                        // 保存最近登录的手机号
                        PrefsHelper.getInstance(BloodEyeApplication.instance).
                                setLastPhone(accountInfo.countryName + "-" + accountInfo.countryCode + "-" + accountInfo.phoneNumber);
                        // The saved value is name, code and number joined by dashes, e.g.
                        // "A-1-555".
                        LoginHelper.handleLoginSuccess(activity, activity.loginFrom);
                    } else {
                        // A success without an AccountInfo throws only when FeatureFlags.enabled
                        // is set; otherwise nothing more happens, with loading already hidden.
                        if (FeatureFlags.enabled) {
                            throw new IllegalArgumentException(" objParam is not AccountInfo");
                        }
                    }
                } else if (code == 2) {
                    activity.hideLoading();
                    if (obj != null && obj instanceof GraphRawObject) {
                        GraphRawObject response = (GraphRawObject) obj;
                        int ret = response.getRet();
                        switch (ret) {
                            case 12102:
                                activity.showMessage(activity.getString(R.string.verification_code_error));
                                break;
                            case 12003:
                                activity.showMessage(activity.getString(R.string.login_psd_format_error));
                                break;
                            case 12004:
                                activity.showMessage(activity.getString(R.string.login_ensure_password_error));
                                break;
                            default:
                                // Any ret other than 12102, 12003 or 12004 shows the generic
                                // server toast with -1 in place of the ret.
                                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.server_exception, new LoginToastUtil.ErrData(code, -1, 10040));
                                break;
                        }
                    }
                }
            }
        });
    }
}
