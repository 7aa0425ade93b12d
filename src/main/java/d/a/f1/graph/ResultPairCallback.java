/*
 * Adapts a login SDK request callback by handing the response's graph object, parsed as
 * GraphRawObject, and the response itself to onGraphObject.
 */
package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

public class ResultPairCallback implements Request.Callback {
    public final Request.GraphRawObjectCallback callback;

    public ResultPairCallback(Request.GraphRawObjectCallback listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.GraphRawObjectCallback listener = this.callback;
        // With no listener, nothing is parsed or forwarded.
        if (listener != null) {
            listener.onGraphObject(response.getGraphObjectAs(GraphRawObject.class), response);
        }
    }
}
