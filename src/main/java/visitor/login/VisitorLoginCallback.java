/*
 * Handles the visitor login response off the calling thread through ThreadUtils.execute. On a
 * usable payload it saves the raw string in ConfigStore and fills the manager's pendingLogin, then
 * hands over to handleLoginResult. Last, it clears the loggingIn flag that loginByAccount set
 * before sending the request.
 */
package visitor.login;

import android.text.TextUtils;

import com.app.user.account.AccountInfo;

import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.config.store.ConfigStore;
import app.net.request.SessionManager;

public class VisitorLoginCallback implements ResultCallback {
    public final VisitorLoginManager manager;

    public VisitorLoginCallback(VisitorLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(final int status, final Object obj) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Only a success status with a string body is parsed; any other result goes
                // straight to handleLoginResult with the raw status and object.
                if (status == 1 && (obj instanceof String)) {
                    String loginInfo = (String) obj;
                    AccountInfo accountInfo = AccountInfo.parseUserInfo(loginInfo, 3);
                    String sessionId = SessionManager.instance.parseToken(loginInfo);
                    String at = SessionManager.instance.parseAccessToken(loginInfo);
                    // Both a parsed account and a non-empty session id are required; loginType
                    // gets status, which is 1 here, so hasPendingLogin accepts the result.
                    if (accountInfo != null && !TextUtils.isEmpty(sessionId)) {
                        ConfigStore.getInstance().putString("visitor_login_info_raw", loginInfo);
                        VisitorLoginCallback.this.manager.pendingLogin = new VisitorLoginManager.PendingLogin();
                        VisitorLoginCallback.this.manager.pendingLogin.loginType = status;
                        VisitorLoginCallback.this.manager.pendingLogin.accountInfo = accountInfo;
                        VisitorLoginCallback.this.manager.pendingLogin.sessionId = sessionId;
                        VisitorLoginCallback.this.manager.pendingLogin.accessToken = at;
                    }
                }
                VisitorLoginCallback.this.manager.handleLoginResult(status, obj);
                // Reset only after handleLoginResult, so loginByAccount cannot start a second
                // request while this result is still being applied.
                VisitorLoginCallback.this.manager.loggingIn.set(false);
            }
        });
    }
}
