/*
 * Adapts a login SDK request callback: it parses the response's graph object as GraphRawObject and
 * passes it, with the response, to the listener's onGraphResult.
 */
package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

public class GraphResultForwardCallback implements Request.Callback {
    public final Request.GraphRawObjectResultCallback callback;

    public GraphResultForwardCallback(Request.GraphRawObjectResultCallback listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.GraphRawObjectResultCallback listener = this.callback;
        // A null listener drops the response without parsing it.
        if (listener != null) {
            listener.onGraphResult(response.getGraphObjectAs(GraphRawObject.class), response);
        }
    }
}
