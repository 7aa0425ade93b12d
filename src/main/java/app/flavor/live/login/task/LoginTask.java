package app.flavor.live.login.task;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.live.login.phone.PhoneLoginRunner;
import com.app.user.account.AccountInfo;

import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
import app.login.session.SessionRequestTask;
import feed.ResultCallback;

/**
 * Checks the SMS code info.verifyCode for the number info.countryCode + its phone number, sent with
 * SMS type codeType, through the login service's session. Runs on LoginBase.executor; the callback
 * gets 1 and the reply when the service answers ret 1, else 2 and the reply (null when there was
 * none).
 */
public class LoginTask extends SessionRequestTask {
    public final AccountInfo info;
    public final int codeType;

    public LoginTask(AccountInfo info, int codeType, ResultCallback callback) {
        super(callback);
        this.info = info;
        this.codeType = codeType;
    }

    @Override
    public GraphRawObject request(LoginSessionManager.SessionInfo session) throws LiveLoginSdkException {
        return AccountApi.getInstance().checkCodeExist(session.ssoToken, session.sid, session.sid,
                info.verifyCode, info.countryCode + PhoneLoginRunner.getNumber(info), codeType);
    }
}
