/*
 * Once every verification-code cell is filled, builds an account from the phone layout and the
 * typed code and starts one of three requests chosen by the activity's loginType. Each branch
 * pairs its request with its own result callback, which reports back to the same activity.
 */
package app.user.login.listener;

import app.flavor.live.login.LoginBase;
import app.flavor.live.login.task.LoginTask;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;

import com.app.live.login.phone.PhoneLoginRunner;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.PhoneVCodeAct;
import com.app.user.login.view.ui.IdentifyingCodeView;

/**
 * ClassName: IdentifyingCodeListener
 * <p>Description: 验证码输入的回调函数</p>
 */
public class IdentifyingCodeListener implements IdentifyingCodeView.InputCompleteListener {

    private final PhoneVCodeAct activity;

    public IdentifyingCodeListener(PhoneVCodeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInputComplete() {
        // Stamped before the request starts; the result callbacks read activity.lastTime.
        activity.lastTime = System.currentTimeMillis();
        activity.showLoadingDefault();

        final String countryName = activity.phoneLayout.getCountryName();
        final String countryCode = activity.phoneLayout.getCountryCode();
        final String account_verify_code = activity.phoneLayout.getAccount();

        final String verifyCode = activity.codeInput.getTextContent();
        // The fields below are written on the clone() result, not on the object
        // getCurrentAccount() returns.
        AccountInfo defaultAccount = UserAccountManager.instance.getCurrentAccount().clone();
        defaultAccount.countryName = countryName;
        defaultAccount.countryCode = countryCode;
        defaultAccount.account = account_verify_code;
        defaultAccount.verifyCode = verifyCode;
        // loginType 2 binds the phone through a LoginTask with task type 5 on LoginBase.executor;
        // any loginType other than 1, 2 or 3 starts no request.
        if (activity.loginType == 2) {
            final PhoneBindResultCallback bindVcodeCallback = new PhoneBindResultCallback(activity
                    , countryName, countryCode, account_verify_code);
            LoginBase.executor.execute(new LoginTask(defaultAccount, 5, bindVcodeCallback));

        } else if (activity.loginType == 1) {
            LoginBase login = AppUtils.createLoginRunner(107);
            // Clears the runner's callback field before login() receives the verify callback as an
            // argument.
            login.callback = null;
            VCodeCallbackListener vcodeVerifyCallback = new VCodeCallbackListener(activity
                    , countryName, countryCode, account_verify_code);
            login.login(activity, defaultAccount, vcodeVerifyCallback, false);
        } else if (activity.loginType == 3) {
            LoginBase login = AppUtils.createLoginRunner(107);
            // For type 3 the runner switches to SMS mode only when it is a PhoneLoginRunner; other
            // runners log in unchanged.
            if (login instanceof PhoneLoginRunner) {
                ((PhoneLoginRunner) login).smsMode = true;
            }
            login.callback = null;
            login.login(activity, defaultAccount, new PhoneVCodeLoginCallback(activity, countryName), false);
        }
    }

    @Override
    public void onInputCleared() {
    }
}
