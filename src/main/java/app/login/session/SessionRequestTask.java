package app.login.session;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

import feed.ResultCallback;

/**
 * One request to the login service through the login service's session. Runs on
 * LoginBase.executor; the callback gets 1 and the reply when the service answers ret 1, else 2
 * and the reply (null when there was none).
 */
public abstract class SessionRequestTask implements Runnable, SessionRequest {
    public final ResultCallback callback;

    public SessionRequestTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        GraphRawObject object = null;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = request(session);
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(object != null && object.getRet() == 1 ? 1 : 2, object);
        }
    }
}
