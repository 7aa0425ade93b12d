package app.login.request.phone;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;

import app.live.api.AccountApi;
import app.login.session.LoginSessionManager;
import feed.ResultCallback;

/**
 * Unbinds the phone number info.countryCode + info.account with the SMS code info.verifyCode, through
 * the login service's session. Runs on the login executor; the callback gets 1 and the reply when
 * the service answers ret 1, else 2 and the reply (null when there was none).
 */
public class UnbindPhoneRequest implements Runnable {
    public final AccountInfo info;
    public final ResultCallback callback;

    public UnbindPhoneRequest(AccountInfo info, ResultCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        GraphRawObject object = null;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = AccountApi.getInstance().unbindMobile(session.ssoToken, session.sid, session.sid,
                        info.verifyCode, info.countryCode + info.account, BindPhoneRequest.getAppVersion());
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(object != null && object.getRet() == 1 ? 1 : 2, object);
        }
    }
}
