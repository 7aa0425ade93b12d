package app.login.request.phone;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;

import app.live.api.AccountApi;
import app.login.session.LoginSessionManager;
import app.login.session.SessionRequestTask;
import feed.ResultCallback;

/**
 * Unbinds the phone number info.countryCode + info.account with the SMS code info.verifyCode, through
 * the login service's session. Runs on the login executor; the callback gets 1 and the reply when
 * the service answers ret 1, else 2 and the reply (null when there was none).
 */
public class UnbindPhoneRequest extends SessionRequestTask {
    public final AccountInfo info;

    public UnbindPhoneRequest(AccountInfo info, ResultCallback callback) {
        super(callback);
        this.info = info;
    }

    @Override
    public GraphRawObject request(LoginSessionManager.SessionInfo session) throws LiveLoginSdkException {
        return AccountApi.getInstance().unbindMobile(session.ssoToken, session.sid, session.sid,
                info.verifyCode, info.countryCode + info.account, BindPhoneRequest.getAppVersion());
    }
}
