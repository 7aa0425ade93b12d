package app.core.auth.runner.task;

import com.app.live.login.phone.PhoneLoginRunner;
import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;

import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
import app.login.session.SessionRequestTask;
import feed.ResultCallback;

/**
 * Sets info.password as the password of the phone account info.countryCode + its phone number,
 * through the login service's session. Runs on LoginBase.executor; the callback gets 1 and the
 * reply when the service answers ret 1, else 2 and the reply (null when there was none).
 */
public class ResetPasswordTask extends SessionRequestTask {
    public final AccountInfo info;

    public ResetPasswordTask(AccountInfo info, ResultCallback callback) {
        super(callback);
        this.info = info;
    }

    @Override
    public GraphRawObject request(LoginSessionManager.SessionInfo session) throws LiveLoginSdkException {
        return AccountApi.getInstance().setPassword(session.ssoToken, session.sid, session.sid,
                info.countryCode + PhoneLoginRunner.getNumber(info), info.password, BindPhoneRequest.getAppVersion());
    }
}
