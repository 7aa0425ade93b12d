package app.login;

import android.app.Activity;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.flavor.live.login.LoginBase;
import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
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
        GraphRawObject object = null;
        int ret = -1;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = AccountApi.getInstance().login(session.ssoToken, session.sid, accountInfo.account,
                        accountInfo.password, null, "", BindPhoneRequest.getAppVersion());
            }
            if (object != null) {
                ret = object.getRet();
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            ret = e.getExceptionRet();
            onLoginFailed(accountInfo, false, e);
        }
        onLoginResult(object, loginType.code, ret, accountInfo);
    }
}
