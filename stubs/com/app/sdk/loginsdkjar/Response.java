/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves: what a Request
 * completed with — the connection it used (null when none was made), the reply body and the error.
 */
package com.app.sdk.loginsdkjar;

import com.app.sdk.loginsdkjar.model.GraphRawObject;

import java.net.HttpURLConnection;

public class Response {
    public final Request request;
    public final HttpURLConnection connection;
    public final CmLoginSdkRequestError error;
    private final GraphRawObject graphObject;

    public Response(Request request, HttpURLConnection connection, GraphRawObject graphObject, CmLoginSdkRequestError error) {
        this.request = request;
        this.connection = connection;
        this.graphObject = graphObject;
        this.error = error;
    }

    /** The reply body as cls, or null when there is none or it is not a cls. */
    public <T> T getGraphObjectAs(Class<T> cls) {
        return cls.isInstance(graphObject) ? cls.cast(graphObject) : null;
    }
}
