package app.flavor.live.login.email;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

import java.util.Locale;

import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
import app.login.session.SessionRequestTask;
import feed.ResultCallback;

/**
 * Asks the login service to send a mail (type and codeType as the service numbers them) to email,
 * through the login service's session. Runs on LoginBase.executor; the callback gets 1 and the reply
 * when the service answers ret 1, else 2 and the reply (null when there was none).
 */
public class EmailSendRequest extends SessionRequestTask {
    public final String email;
    public final int type;
    public final int codeType;

    public EmailSendRequest(String email, int type, int codeType, ResultCallback callback) {
        super(callback);
        this.email = email;
        this.type = type;
        this.codeType = codeType;
    }

    @Override
    public GraphRawObject request(LoginSessionManager.SessionInfo session) throws LiveLoginSdkException {
        return AccountApi.getInstance().sendMail(session.ssoToken, session.sid, email, type, codeType,
                "", "", Locale.getDefault().getLanguage(), BindPhoneRequest.getAppVersion());
    }
}
