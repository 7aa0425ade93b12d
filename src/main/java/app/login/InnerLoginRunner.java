package app.login;

import android.app.Activity;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.flavor.live.login.LoginBase;
import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import feed.ResultCallback;

/**
 * Login runner for type 100, the app's own account: signs in with accountInfo.account and
 * accountInfo.password through the login service. Results as LoginBase gives them.
 */
public class InnerLoginRunner extends LoginBase {

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        prepareLogin(accountInfo);
    }

    @Override
    public void loginByAccount(AccountInfo accountInfo) {
        loginWithSession(accountInfo, session ->
                AccountApi.getInstance().login(session.ssoToken, session.sid, accountInfo.account,
                    accountInfo.password, null, "", BindPhoneRequest.getAppVersion()));
    }
}
