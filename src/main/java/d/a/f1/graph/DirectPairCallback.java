/*
 * Adapts a login SDK request callback: it parses the response's graph object as GraphRawObject and
 * passes it, with the response, to onGraphObject.
 */
package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

public class DirectPairCallback implements Request.Callback {
    public final Request.GraphRawObjectCallback callback;

    public DirectPairCallback(Request.GraphRawObjectCallback listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.GraphRawObjectCallback listener = this.callback;
        // With no listener, the response is dropped and nothing is parsed.
        if (listener != null) {
            listener.onGraphObject(response.getGraphObjectAs(GraphRawObject.class), response);
        }
    }
}
