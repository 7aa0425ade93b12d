package d.a.f1.graph;

import com.app.sdk.loginsdkjar.Request;

/**
 * A stream that counts bytes per request: it is told which request the next writes belong to.
 */
public interface RequestAware {
    void setRequest(Request request);
}
