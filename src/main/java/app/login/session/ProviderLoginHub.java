package app.login.session;

import android.app.Activity;

import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import app.flavor.live.login.LoginBase;
import app.letter.message.AppUtils;
import app.login.config.LoginConfig;
import app.net.request.UserAccountManager;
import feed.ResultCallback;

/**
 * Starts a login of the current account with the runner for LoginConfig.loginType. The runner asks
 * the login service; only its success (ret 1) stores the session and the account.
 */
public class ProviderLoginHub {

    public static final String TAG = "ProviderLoginHub";

    /**
     * activity is handed to the runner as it is (the app's own account runner does not use it);
     * fromApi as LoginBase.login takes it. Does nothing for a type no runner is made for.
     */
    public static void login(Activity activity, boolean fromApi) {
        LoginBase runner = AppUtils.createLoginRunner(LoginConfig.loginType);
        if (runner == null) {
            LogHelper.d(TAG, "no login runner for type " + LoginConfig.loginType);
            return;
        }
        AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
        runner.login(activity, accountInfo, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                LogHelper.d(TAG, "login result, type = " + LoginConfig.loginType + ", code = " + code);
            }
        }, fromApi);
    }
}
