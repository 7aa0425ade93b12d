/*
 * Drives the login flow for login type 105. login builds an InstagramAuth for the activity and
 * starts it, and authListener receives the outcome. On success the listener fills an account clone
 * and a new SnsAccountBO with the returned token and user data, then calls finishLogin.
 * loginWithToken sends the access token and sns uid with the session to AccountApi.thirdLogin. The
 * activity, callback and account are kept in fields because the listener runs later and reads
 * them.
 */
package app.login.instagram;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.presenter.ILoginRunner;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.context.AppContext;
import app.live.api.AccountApi;
import app.flavor.live.login.LoginBase;
import app.login.session.LoginSessionManager;
import app.net.request.UserAccountManager;

public class InstagramLogin extends LoginBase {


    public Activity activity = null;
    public InstagramAuth auth = null;
    public AccountInfo accountInfo = null;

    {
        loginType = new ILoginRunner.LOGIN_TYPE(105);
    }

    public InstagramLogin(){
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean isMatrix) {
        // Base-class handling runs before this class assigns its own fields.
        super.login(activity, accountInfo, callback, isMatrix);
        this.activity = activity;
        this.callback = callback;
        // Each attempt creates a new auth object, so a profile callback set on an earlier one
        // through setCallback is not carried over.
        this.auth = new InstagramAuth(this.activity, "YOUR_INSTAGRAM_CLIENT_ID",
                "YOUR_INSTAGRAM_CLIENT_SECRET", "");
        // Attached before start() so the auth object has a listener when it reports.
        this.auth.authListener = authListener;
        auth.start();
    }

    @Override
    public void loginWithToken(AccountInfo accountInfo) {
        String accessToken = accountInfo.accessToken;
        // Relies on snsAccount already being set, as onSuccess does. If it is unset, this
        // dereference throws.
        String uuid = snsAccount.snsUid;
        GraphRawObject object = null;
        int ret = -1;
        // Read outside the try; a null session leaves object null and ret at -1.
        LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
        try {
            if (session != null) {
                object = AccountApi.getInstance().thirdLogin(
                        session.ssoToken, session.sid,
                        accessToken, uuid, "110", true,
                        LoginSessionManager.getAppKey(),
                        LoginSessionManager.getAppSecret(), extraInfo);
            }

            if (null != object)
                ret = object.getRet();


        } catch (LiveLoginSdkException e) {
            e.printStackTrace();

            // An SDK exception also clears the stored session before the failure is reported.
            LoginSessionManager.instance.clear();
            ret = e.getExceptionRet();
            onLoginFailed(accountInfo, false, e);
        }
        onLoginResult(object, 105, ret, accountInfo);
    }

    @Override
    public void setCallback(final InstagramAuth.ProfileCallback callback) {
        // Has no effect until login has created an auth object.
        if (auth != null)
            auth.profileCallback = callback;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    public InstagramAuth.AuthListener authListener = new InstagramAuth.AuthListener() {
        @Override
        public void onError(String error) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("kid", 3);
            contentValues.put("k_time", System.currentTimeMillis() - startTime);
            contentValues.put("kid2", AccountInfo.getLoginChannel(accountInfo));
            // The login caller gets failure code 2, and the provider's error text is only logged.
            callback.onResult(2, "00001");
            AppContext.log(500, 5, "00001 " + error);
        }

        @Override
        public void onSuccess(String access_token, String id, String username, String avatar) {
            // The account comes from the current account's clone. Account and password are
            // blanked, and the access token fills both the access and sns token fields.
            accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
            accountInfo.account = ("");
            accountInfo.password = ("");
            accountInfo.loginType = (loginType);
            accountInfo.accessToken = (access_token);
            accountInfo.snsToken = (access_token);
            SnsAccountBO sna = new SnsAccountBO();
            sna.snsName = ("Instagram");
            sna.snsUid = (id);
            sna.userName = (username);
            // The profile link is the site root followed by the username.
            sna.snsLink = (CommonHelper.concat2b("https://www.instagram.com/", username));
            sna.snsAccessToken = (access_token);
            snsAccount = sna;
            // snsAccount is assigned before finishLogin so later steps such as loginWithToken can
            // read its uid.
            finishLogin(accountInfo);
        }
    };

}
