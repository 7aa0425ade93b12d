/*
 * Handles the registration result that follows setting a password, on SetPwdAct's main handler.
 * Code 1 saves the phone number, completes the session when the result is an AccountInfo, and
 * hands over to LoginHelper.handleLoginSuccess. Code 2 maps the server ret from a GraphRawObject
 * to a message or toast and then opens the failed-login dialog. Other codes do nothing, not even
 * hide loading.
 */
package app.user.login.bindphone.listener;

import app.crash.PrefsHelper;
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
 * 设置密码后的注册回调
 */
public class SetPwdBindCallback implements ResultCallback {

    public final SetPwdAct activity;
    public final AccountInfo accountInfo;

    public SetPwdBindCallback(SetPwdAct activity, AccountInfo accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    // The saved phone comes from the accountInfo given at construction, joined
                    // with dashes; e.g. name "A", code "1" and number "555" are saved as
                    // "A-1-555".
                    activity.hideLoading();
                    // 保存最近登录的手机号
                    PrefsHelper.getInstance(BloodEyeApplication.instance).setLastPhone(
                            accountInfo.countryName + "-" + accountInfo.countryCode + "-" + accountInfo.phoneNumber);
                    // handleLoginSuccess runs even when obj is not an AccountInfo, in which case
                    // onLoginComplete is skipped.
                    if (obj instanceof AccountInfo) {
                        SessionManager.onLoginComplete((AccountInfo) obj);
                    }
                    LoginHelper.handleLoginSuccess(activity, activity.loginFrom);
                } else if (code == 2) {
                    activity.hideLoading();
                    if (obj != null && obj instanceof GraphRawObject) {
                        GraphRawObject response = (GraphRawObject) obj;
                        int ret = response.getRet();
                        switch (ret) {
                            case 12015:
                                activity.showMessage(activity.getString(R.string.verify_identifying_code_error));
                                break;
                            case 12045:
                                // Each ErrData carries the result code, a ret value and a fixed
                                // number that differs between branches.
                                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.device_register_limited, new LoginToastUtil.ErrData(code, ret, 10042));
                                break;
                            case 12057:
                            // Both rets share one message and both report 12058 in ErrData, so the
                            // two cannot be told apart from that data.
                            case 12058:
                                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.royal_live_cannot_regist_tip, new LoginToastUtil.ErrData(code, 12058, 10041));
                                break;
                            case 12003:
                                activity.showMessage(activity.getString(R.string.login_psd_format_error));
                                break;
                            default:
                                // Unlisted rets report -1 in ErrData rather than the actual ret.
                                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error, new LoginToastUtil.ErrData(code, -1, 10040));
                                break;
                        }
                    } else {
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error, new LoginToastUtil.ErrData(code, -1, 10040));
                    }
                    // Reached after every code-2 path, including a null or non-GraphRawObject
                    // result.
                    activity.showLoginFailedDialog(202, 5);
                }
            }
        });
    }
}
