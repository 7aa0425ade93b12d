package app.core.live.graph;

import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

/**
 * Hands the graph object of a set-password call and the response to the listener. A null
 * listener makes this a no-op.
 */
public class PasswordResultCallback implements Request.Callback {
    public final Request.SetPasswordCallback callback;

    public PasswordResultCallback(Request.SetPasswordCallback listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.SetPasswordCallback listener = this.callback;
        if (listener != null) {
            listener.onCompleted(response.getGraphObjectAs(GraphRawObject.class), response);
        }
    }
}
