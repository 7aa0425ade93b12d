/*
 * Completes an SMS-code login on the phone verification screen. On success it hides the keyboard,
 * passes the account to SessionManager.onLoginComplete, saves a login record keyed by country and
 * number, hands off to LoginHelper and calls finishWithTransition. On failure it resets the code
 * input, then shows a toast chosen from the server's ret and a failure dialog.
 */
package app.user.login.listener;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import feed.ResultCallback;
import app.common.log.ErrLogUtil;
import app.crash.PrefsHelper;
import app.feedback.ping.FeatureFlags;
import app.login.session.LoginToastUtil;
import app.letter.message.AppUtils;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;

import com.app.BloodEyeApplication;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.PhoneVCodeAct;
import com.nujoom.live.R;

/**
 * 验证码登录回调
 */
public class PhoneVCodeLoginCallback implements ResultCallback {

    private final PhoneVCodeAct activity;
    private final String countryName;

    public PhoneVCodeLoginCallback(PhoneVCodeAct activity, String countryName) {
        this.activity = activity;
        this.countryName = countryName;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Posted so view and toast work runs on the handler's thread, whatever thread the login
        // runner reports on; codes other than 1 and 2 are ignored.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    AppUtils.trackRegisteredVerMe(3, 1, "");
                    activity.hideLoading();

                    AccountInfo accountInfo;
                    // A payload that is not an AccountInfo throws when FeatureFlags.enabled is
                    // set; otherwise the login is dropped after only hiding the loading view.
                    if (!(data instanceof AccountInfo)) {
                        if (FeatureFlags.enabled) {
                            throw new IllegalArgumentException(" objParam is not AccountInfo");
                        }
                        return;
                    } else {
                        accountInfo = (AccountInfo) data;
                    }

                    // 收起软键盘
                    Activity act = activity;
                    // The string key equals Context.INPUT_METHOD_SERVICE.
                    InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService("input_method");
                    View currentFocus = act.getCurrentFocus();
                    // When no view has focus, a newly created View supplies the window token, so
                    // getWindowToken() is never called on null.
                    inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(act) : currentFocus)
                            .getWindowToken(), 0);

                    // Must follow the AccountInfo check, since this call and the record below both
                    // read the returned account.
                    SessionManager.onLoginComplete(accountInfo);
                    PrefsHelper pHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
                    // Joins the name given at construction with the returned account's code and
                    // number; for example, "Name", "44" and "7000000000" give
                    // "Name-44-7000000000".
                    String countryNameFlag = countryName + "-" + accountInfo.countryCode + "-" + accountInfo.account;
                    pHelper.saveLoginRecord(countryNameFlag);

                    // Post-login routing reads loginFrom before this screen is finished on the
                    // next line.
                    LoginHelper.handleLoginSuccess(activity, activity.loginFrom);

                    activity.finishWithTransition();

                } else if (code == 2) {
                    activity.hideLoading();

                    // Empties the code cells so another code can be entered.
                    activity.codeInput.resetCodes();
                    if (data instanceof GraphRawObject) {
                        int ret = ((GraphRawObject) data).getRet();
                        AppUtils.trackRegisteredVerMe(3, 2, ret + "");
                        // ret 12015 shows the wrong-code toast and 12048 the high-frequency toast;
                        // any other ret, such as 500, gets the server-error toast with ErrData(2,
                        // 12015, 10024).
                        if (ret == 12015) {
                            PhoneVCodeAct.showShortToast(activity, activity.getString(R.string.email_bind_checkcode_error));
                        } else if (ret == 12048) {
                            PhoneVCodeAct.showShortToast(activity, activity.getString(R.string.risk_highfrequency));
                        } else {
                            LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error
                                    , new LoginToastUtil.ErrData(code, 12015, 10024));
                        }

                        ErrLogUtil.writeLoginLog2(104);
                        System.currentTimeMillis();
                        long lastTime = activity.lastTime;
                    } else {
                        // A payload that is not a GraphRawObject skips tracking and uses
                        // ErrData(2, 12015, 10012), which differs from the branch above only in
                        // its last value.
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error
                                , new LoginToastUtil.ErrData(code, 12015, 10012));
                        ErrLogUtil.writeLoginLog2(104);
                        System.currentTimeMillis();
                        long lastTime = activity.lastTime;
                    }

                    // Shown for every code-2 result, after whichever toast was chosen.
                    activity.showLoginFailedDialog(201, 5);
                }
            }
        });
    }

}
