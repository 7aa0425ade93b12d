package app.flavor.live.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.presenter.ILoginRunner;
import com.ralviria.recordlib.service.util.LogHelper;

import app.live.api.AccountApi;
import app.login.instagram.InstagramAuth;
import app.login.session.LoginSessionManager;
import app.login.session.SessionRequest;
import app.net.request.SessionManager;
import app.report3.BatchReportBuilder;
import feed.ResultCallback;

import java.util.concurrent.ExecutorService;
import app.base.thread.NamedThreadFactory;

import java.util.concurrent.Executors;

/**
 * Base of the login runners (phone, e-mail, visitor and the third-party ones that
 * AppUtils.createLoginRunner makes). A runner signs in with the login service off the UI thread and
 * gives its caller one result through callback: 1 with the AccountInfo, or 2 with the failed reply,
 * its ret code or the exception.
 */
public class LoginBase {

    public static final String TAG = "LoginBase";

    /** Login-service requests run here, off the UI thread. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("LoginBase"));

    /** When the last login was started; the result reports measure from it. */
    public static long loginStartTime = 0;

    public ILoginRunner.LOGIN_TYPE loginType = new ILoginRunner.LOGIN_TYPE(100);
    public ResultCallback callback;
    /** Extra data sent with the third-party login request. */
    public String extraInfo;
    public long startTime = 0;
    /** The third-party account that the sign-in gave, set before finishLogin. */
    public SnsAccountBO snsAccount;
    public String password;
    public String token;
    public String sessionToken;

    public void initialize(Context context) {
    }

    /**
     * Starts a login; subclasses that override it call this first, then run their own flow.
     */
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        this.callback = callback;
        startTime = System.currentTimeMillis();
        loginStartTime = startTime;
    }

    /** Runs loginByAccount on the executor. */
    public void prepareLogin(final AccountInfo accountInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loginByAccount(accountInfo);
            }
        });
    }

    public void loginByAccount(AccountInfo accountInfo) {
        loginWithToken(accountInfo);
    }

    /** Exchanges the token of a third-party sign-in with the login service. */
    public void loginWithToken(AccountInfo accountInfo) {
    }

    /**
     * Signs in with the login service's reply to request, asked with its session: with no session
     * onLoginResult gets a null reply and ret -1; an SDK exception is logged through onLoginFailed
     * and its ret goes to onLoginResult.
     */
    public void loginWithSession(AccountInfo accountInfo, SessionRequest request) {
        GraphRawObject object = null;
        int ret = -1;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = request.request(session);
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

    /** Called once the third-party sign-in has given its token: the exchange runs off the UI thread. */
    public void finishLogin(AccountInfo accountInfo) {
        prepareLogin(accountInfo);
    }

    /**
     * Handles the login-service reply: ret 1 stores the session, the API token and the account that
     * the reply's user info gives (else accountInfo); anything else
     * gives the caller 2 with the reply, or with the ret code when there was no reply.
     */
    public void onLoginResult(GraphRawObject object, int type, int ret, AccountInfo accountInfo) {
        if (object != null && ret == 1 && accountInfo != null) {
            LoginSessionManager.instance.saveSession(object.toString());
            // the reply's "userinfo": the signed-in user and the API token
            AccountInfo user = AccountInfo.parseUserInfo(object.toString(), 2);
            if (user != null) {
                accountInfo = user;
                SessionManager.instance.setToken(SessionManager.instance.parseToken(object.toString()));
            }
            accountInfo.loginType = loginType;
            saveAccountInfo(accountInfo);
            reportLoginResult(1, type, System.currentTimeMillis() - startTime, accountInfo.account, 1);
        } else {
            if (callback != null) {
                callback.onResult(2, object != null ? object : Integer.valueOf(ret));
            }
            reportLoginResult(2, type, System.currentTimeMillis() - startTime, accountInfo == null ? "" : accountInfo.account, 1);
        }
    }

    /**
     * Logs a failed login request; with notify the caller also gets 2 and the exception (the
     * runners pass false because onLoginResult reports the failure after it).
     */
    public void onLoginFailed(AccountInfo accountInfo, boolean notify, Exception e) {
        LogHelper.d(TAG, "login failed, type = " + loginType.code + ", " + e);
        if (notify && callback != null) {
            callback.onResult(2, e);
        }
    }

    /**
     * Gives the caller 1 with the signed-in account; the page completes the sign-in
     * (SessionManager.onLoginComplete stores it, after reading the account it replaces).
     */
    public void saveAccountInfo(AccountInfo accountInfo) {
        if (callback != null) {
            callback.onResult(1, accountInfo);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Only the Instagram runner gives a profile. */
    public void setCallback(InstagramAuth.ProfileCallback callback) {
    }

    /** Drops the page this runner was started from, before another runner replaces it. */
    public void release(Activity activity) {
        callback = null;
    }

    /**
     * Asks the login service whether the account's name is registered; the caller gets the ret code
     * (for instance 12005/12007 registered, 12018 not registered; -1 without a session or reply) and
     * the reply.
     */
    public void checkAccount(final AccountInfo accountInfo, final ResultCallback resultCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                GraphRawObject object = null;
                int ret = -1;
                String name = !TextUtils.isEmpty(accountInfo.email) ? accountInfo.email
                        : TextUtils.isEmpty(accountInfo.account)
                        ? accountInfo.countryCode + accountInfo.phoneNumber : accountInfo.account;
                try {
                    LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
                    if (session != null) {
                        object = AccountApi.getInstance().isExist(session.ssoToken, session.sid, name,
                                extraInfo, LoginSessionManager.getAppSecret());
                    }
                    if (object != null) {
                        ret = object.getRet();
                    }
                } catch (LiveLoginSdkException e) {
                    e.printStackTrace();
                    ret = e.getExceptionRet();
                }
                resultCallback.onResult(ret, object);
            }
        });
    }

    /**
     * Reports how a login ended: result (1 success, 2 failure or the ret code), the login type
     * code, how long it took, the account name and where it was started from.
     */
    public static void reportLoginResult(int result, int type, long duration, String account, int source) {
        BatchReportBuilder builder = BatchReportBuilder.create("kewl_login_result");
        builder.putInt("result", result);
        builder.putInt("kid", type);
        builder.params.put("k_time", Long.valueOf(duration));
        builder.putString("account", account);
        builder.putInt("source", source);
        builder.send();
    }

    /** Ends the login-service session; the caller clears the account (SessionManager). */
    public static void logout(Context context) {
        LogHelper.d(TAG, "logout");
        LoginSessionManager.instance.clear();
    }
}
