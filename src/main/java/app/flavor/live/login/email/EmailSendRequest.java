package app.flavor.live.login.email;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

import java.util.Locale;

import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
import feed.ResultCallback;

/**
 * Asks the login service to send a mail (type and codeType as the service numbers them) to email,
 * through the login service's session. Runs on LoginBase.executor; the callback gets 1 and the reply
 * when the service answers ret 1, else 2 and the reply (null when there was none).
 */
public class EmailSendRequest implements Runnable {
    public final String email;
    public final int type;
    public final int codeType;
    public final ResultCallback callback;

    public EmailSendRequest(String email, int type, int codeType, ResultCallback callback) {
        this.email = email;
        this.type = type;
        this.codeType = codeType;
        this.callback = callback;
    }

    @Override
    public void run() {
        GraphRawObject object = null;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = AccountApi.getInstance().sendMail(session.ssoToken, session.sid, email, type, codeType,
                        "", "", Locale.getDefault().getLanguage(), BindPhoneRequest.getAppVersion());
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(object != null && object.getRet() == 1 ? 1 : 2, object);
        }
    }
}
