package app.login.session;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

/**
 * One call to the login service, made with the login service's session.
 */
public interface SessionRequest {

    /**
     * The service's reply to this request, asked with session.
     */
    GraphRawObject request(LoginSessionManager.SessionInfo session) throws LiveLoginSdkException;
}
