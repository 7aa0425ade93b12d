package app.login.facebook;

import android.app.Activity;
import android.content.Intent;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.presenter.ILoginRunner;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.flavor.live.login.LoginBase;
import app.live.api.AccountApi;
import app.login.session.LoginSessionManager;
import feed.ResultCallback;

import java.util.Collections;

/**
 * Login runner for type 101. It opens the Facebook sign-in (Facebook login SDK); its result arrives
 * in onActivityResult, and the Facebook token is then exchanged with the login service. A cancelled
 * or failed sign-in gives the caller 2.
 */
public class FacebookLogin extends LoginBase {

    public CallbackManager callbackManager;
    public AccountInfo accountInfo;

    {
        loginType = new ILoginRunner.LOGIN_TYPE(101);
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, final ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        if (!FacebookSdk.isInitialized()) {
            callback.onResult(2, "00001 3 Facebook sign-in not available");
            return;
        }
        this.accountInfo = accountInfo;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                AccountInfo info = FacebookLogin.this.accountInfo;
                info.account = "";
                info.password = "";
                info.loginType = loginType;
                info.accessToken = token.getToken();
                info.snsToken = token.getToken();
                SnsAccountBO account = new SnsAccountBO();
                account.snsName = SocialConst.SnsName.Facebook.name;
                account.snsUid = token.getUserId();
                account.snsAccessToken = token.getToken();
                snsAccount = account;
                finishLogin(info);
            }

            @Override
            public void onCancel() {
                if (FacebookLogin.this.callback != null) {
                    FacebookLogin.this.callback.onResult(2, "00001 1 Facebook sign-in cancelled");
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (FacebookLogin.this.callback != null) {
                    FacebookLogin.this.callback.onResult(2, error);
                }
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    @Override
    public void loginWithToken(AccountInfo accountInfo) {
        loginWithSession(accountInfo, session ->
                AccountApi.getInstance().thirdLogin(session.ssoToken, session.sid, accountInfo.accessToken,
                    "", RecordManager.snsNameToCode(SocialConst.SnsName.Facebook.name), true,
                    LoginSessionManager.getAppKey(), LoginSessionManager.getAppSecret(), extraInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
