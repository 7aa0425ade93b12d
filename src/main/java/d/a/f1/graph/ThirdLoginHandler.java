package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

/**
 * Hands the graph object of a third-party login and the response to the listener. A null
 * listener makes this a no-op.
 */
public class ThirdLoginHandler implements Request.Callback {
    public final Request.ThirdLoginCallback callback;

    public ThirdLoginHandler(Request.ThirdLoginCallback listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.ThirdLoginCallback listener = this.callback;
        if (listener != null) {
            listener.onCompleted(response.getGraphObjectAs(GraphRawObject.class), response);
        }
    }
}
