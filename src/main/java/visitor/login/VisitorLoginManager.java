/*
 * Runs the visitor login flow on top of LoginBase through a shared singleton. The constructor
 * restores any visitor login saved in ConfigStore as pendingLogin. loginByAccount either replays
 * that pending login or, guarded by loggingIn, sends a VisitorLoginRequest whose
 * VisitorLoginCallback fills pendingLogin and calls handleLoginResult. handleLoginResult applies a
 * pending login to the session and reports it, or passes the status to the callback stored by
 * login, then drops that callback.
 */
package visitor.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;
import com.ralviria.recordlib.service.util.LogHelper;

import feed.ResultCallback;
import app.config.store.ConfigStore;
import app.flavor.live.login.LoginBase;
import app.login.request.VisitorLoginRequest;
import app.login.session.LoginSessionManager;
import app.net.request.SessionManager;
import app.report3.BatchReportBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorLoginManager extends LoginBase {
    public static VisitorLoginManager instance = new VisitorLoginManager();
    /**
     * Set by the constructor or VisitorLoginCallback and cleared by ClearVisitorInfoTask; it only
     * counts as usable when hasPendingLogin accepts it.
     */
    public PendingLogin pendingLogin = null;
    /**
     * True while a visitor login request is in flight; set by loginByAccount and reset by
     * VisitorLoginCallback after the response is handled.
     */
    public AtomicBoolean loggingIn = new AtomicBoolean(false);

    public static class PendingLogin {
        /**
         * Declared as Object and cast to AccountInfo only after hasPendingLogin has checked its
         * type.
         */
        public Object accountInfo;
        public int loginType;
        public String accessToken;
        public String sessionId;
    }

    public VisitorLoginManager() {
        this.loginType.verifyRequired = false;
        this.loginType.code = 301;
        // Restore a previously stored visitor login, if any
        String rawData = ConfigStore.getInstance().getString("visitor_login_info_raw", "");
        AccountInfo accountInfo = AccountInfo.parseUserInfo(rawData, 1);
        String sessionId = SessionManager.instance.parseToken(rawData);
        String at = SessionManager.instance.parseAccessToken(rawData);
        // Restored accounts get code 301, which handleLoginResult reports as kid 20.
        if (accountInfo != null) {
            accountInfo.loginType = new ILoginRunner.LOGIN_TYPE(301);
        }
        // A restored login needs both an account and a session id; loginType 1 lets it pass
        // hasPendingLogin, so the first loginByAccount replays it without a network request.
        if (accountInfo != null && !TextUtils.isEmpty(sessionId)) {
            this.pendingLogin = new PendingLogin();
            this.pendingLogin.loginType = 1;
            this.pendingLogin.accountInfo = accountInfo;
            this.pendingLogin.sessionId = sessionId;
            this.pendingLogin.accessToken = at;
        }
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        // Kept so handleLoginResult can answer once; a null callback makes handleLoginResult do
        // nothing.
        this.callback = callback;
        prepareLogin(accountInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void loginByAccount(AccountInfo info) {
        if (hasPendingLogin()) {
            handleLoginResult(this.pendingLogin.loginType, this.pendingLogin.accountInfo);
        } else if (!hasPendingLogin() && this.loggingIn.compareAndSet(false, true)) {
            this.pendingLogin = null;
            SessionManager.instance.getVisitorPwd();
            String password = SessionManager.instance.getVisitorPwd();
            ResultCallback responseCallback = new VisitorLoginCallback(this);
            VisitorLoginRequest request = new VisitorLoginRequest(password, responseCallback);
            HttpManager.getInstance().sendMessage(request);
        }
    }

    public final void handleLoginResult(int status, Object obj) {
        // Without a stored callback the result is ignored, including any result after the first
        // one has cleared it.
        if (this.callback == null) {
            return;
        }
        if (hasPendingLogin()) {
            SessionManager.instance.setToken(this.pendingLogin.sessionId);
            saveAccountInfo((AccountInfo) this.pendingLogin.accountInfo);
            // The saved session JSON carries empty sid and sso_token and only the visitor access
            // token.
            JSONObject loginJson = new JSONObject();
            try {
                loginJson.put("sid", "");
                loginJson.put("sso_token", "");
                loginJson.put("access_token", this.pendingLogin.accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.d(this.TAG, "saveAccountInfo error : " + e.getMessage());
            }
            LogHelper.d(this.TAG, "saveAccountInfo loginJson : " + loginJson.names());
            LoginSessionManager.instance.saveSession(loginJson.toString());
            AccountInfo accountInfo = (AccountInfo) this.pendingLogin.accountInfo;
            if (accountInfo != null) {
                // Map the login type code to the report's kid value
                int reason = 6;
                switch (accountInfo.loginType.code) {
                    case 101:
                        reason = 1;
                        break;
                    case 102:
                        reason = 3;
                        break;
                    case 103:
                        reason = 2;
                        break;
                    case 105:
                        reason = 5;
                        break;
                    case 104:
                    case 106:
                        reason = 7;
                        break;
                    case 108:
                    case 109:
                        reason = 9;
                        break;
                    case 110:
                        reason = 11;
                        break;
                    case 112:
                        reason = 12;
                        break;
                    case 301:
                        reason = 20;
                        break;
                }
                BatchReportBuilder builder = BatchReportBuilder.create("kewl_reg_scc");
                builder.params.put("kid", Integer.valueOf(reason));
                builder.putString("useid2", accountInfo.uid);
                builder.send();
            }
            // The pending path always reports success (1), with the time elapsed since
            // LoginBase.loginStartTime.
            LoginBase.reportLoginResult(1, 20, System.currentTimeMillis() - LoginBase.loginStartTime, "", 1);
        } else {
            // Without a pending login, the callback gets the status and the value parseStatus
            // derives from the response, and that same value is reported.
            this.callback.onResult(status, VisitorLoginRequest.parseStatus(obj));
            LoginBase.reportLoginResult(VisitorLoginRequest.parseStatus(obj), 20, System.currentTimeMillis() - LoginBase.loginStartTime, "", 1);
        }
        this.callback = null;
    }

    /**
     * All five checks must hold: a non-null pendingLogin, loginType 1, a non-null AccountInfo and
     * a non-empty session id. The instanceof check keeps the casts in handleLoginResult from
     * failing.
     */
    public final boolean hasPendingLogin() {
        return this.pendingLogin != null && this.pendingLogin.loginType == 1 && this.pendingLogin.accountInfo != null && (this.pendingLogin.accountInfo instanceof AccountInfo) && !TextUtils.isEmpty(this.pendingLogin.sessionId);
    }
}
