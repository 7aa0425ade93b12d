/*
 * Adapts a login SDK request callback by handing the response's graph object, parsed as
 * GraphRawObject, and the response itself to onGraphResult.
 */
package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

public class ObjectForwardCallback implements Request.Callback {
    public final Request.GraphRawObjectResultCallback callback;

    public ObjectForwardCallback(Request.GraphRawObjectResultCallback listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.GraphRawObjectResultCallback listener = this.callback;
        // With no listener, nothing is parsed or forwarded.
        if (listener != null) {
            listener.onGraphResult(response.getGraphObjectAs(GraphRawObject.class), response);
        }
    }
}
