/*
 * Handles the phone-binding reply after a code is entered: success opens the set-password screen
 * for the bound number, and failure resets the code input and explains the error. The callback
 * keeps the country and number it was created with, so the next screen gets the same values.
 */
package app.user.login.listener;

import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.login.view.activity.PhoneVCodeAct;
import com.app.user.login.view.activity.bindphone.SetPwdAct;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.common.log.ErrLogUtil;
import app.login.session.LoginToastUtil;
import app.letter.message.AppUtils;

/**
 * 手机绑定结果的回调
 */
public class PhoneBindResultCallback implements ResultCallback {

    private final PhoneVCodeAct activity;
    private final String countryName;
    private final String countryCode;
    private final String phoneNumber;

    public PhoneBindResultCallback(PhoneVCodeAct activity, String countryName, String countryCode, String phoneNumber) {
        this.activity = activity;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        // Posting moves the view work onto the handler's thread, whatever thread the bind task
        // calls back on; codes other than 1 and 2 do nothing.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    AppUtils.trackRegisteredVerMe(1, 1, "");

                    ErrLogUtil.writeLoginLog2(104);
                    System.currentTimeMillis();
                    long lastTime = activity.lastTime;

                    activity.hideLoading();

                    // SetPwdAct gets the country name, code and number captured at construction,
                    // with mode 3 and the activity's loginFrom; finishWithTransition() is called
                    // after it starts.
                    SetPwdAct.start(activity, countryName, countryCode, phoneNumber, 3, activity.loginFrom);
                    activity.finishWithTransition();
                } else if (code == 2) {
                    activity.hideLoading();

                    // Clears the entered digits so a new code can be typed after any failure.
                    activity.codeInput.resetCodes();
                    if (obj instanceof GraphRawObject) {
                        int ret = ((GraphRawObject) obj).getRet();
                        // The ret goes to tracking as a string, so 12015 becomes "12015".
                        AppUtils.trackRegisteredVerMe(1, 2, ret + "");
                        // Only ret 12015 gets the wrong-code message; every other ret, and any
                        // payload that is not a GraphRawObject, gets the server-error toast.
                        if (ret == 12015) {
                            PhoneVCodeAct.showShortToast(activity, activity.getString(R.string.email_bind_checkcode_error));
                        } else {
                            LoginToastUtil.Companion.getInstance()
                                    .showResourceToast(R.string.login_server_error
                                            , new LoginToastUtil.ErrData(code, 12015, 10024));
                        }

                        ErrLogUtil.writeLoginLog2(104);
                        System.currentTimeMillis();
                        long lastTime = activity.lastTime;
                    } else {
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_server_error
                                , new LoginToastUtil.ErrData(code, 12015, 10024));
                        ErrLogUtil.writeLoginLog2(104);
                        System.currentTimeMillis();
                        long lastTime = activity.lastTime;
                    }
                    // Runs for every code-2 result, after the toast.
                    activity.showLoginFailedDialog(201, 5);
                }
            }
        });
    }

}
