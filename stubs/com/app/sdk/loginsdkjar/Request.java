/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves. A request to
 * one of the login service's endpoints (graphPath, e.g. "cgi/login") with its parameters. This build
 * has no login service to reach: executeAndWait completes at once with a Response that carries no
 * connection and no body, and an error whose LiveLoginSdkException has ret 4041 (host unknown, the
 * code the callers use for an unreachable service). The callback runs on the calling thread, so what
 * it throws reaches the caller of executeAndWait.
 */
package com.app.sdk.loginsdkjar;

import android.os.Bundle;

import com.app.sdk.loginsdkjar.model.GraphRawObject;

import java.net.UnknownHostException;

public class Request {
    /** ret of the error every request of this stand-in completes with. */
    public static final int RET_SERVICE_UNREACHABLE = 4041;

    /** Completion of a request. */
    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphRawObjectCallback {
        void onGraphObject(GraphRawObject graphObject, Response response);
    }

    public interface GraphRawObjectResultCallback {
        void onGraphResult(GraphRawObject graphObject, Response response);
    }

    public interface ValueListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface RawResultListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface RawObjectListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface GraphObjectListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface LoginReportListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    /** A login's reply; also hears the timing report of a login call (onLoginResult). */
    public interface LoginCallback extends GraphRawObjectResultCallback {
        default void onCompleted(GraphRawObject graphObject, Response response) {
        }

        @Override
        default void onGraphResult(GraphRawObject graphObject, Response response) {
            onCompleted(graphObject, response);
        }

        default void onLoginResult(String type, long startTime, long endTime, boolean success, Exception error) {
        }
    }

    public interface RegisterCallback extends RawResultListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface CodeCallback extends GraphRawObjectCallback {
        void onCompleted(GraphRawObject graphObject, Response response);

        @Override
        default void onGraphObject(GraphRawObject graphObject, Response response) {
            onCompleted(graphObject, response);
        }
    }

    public interface SetPasswordCallback {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface SendSmsCallback extends GraphObjectListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface SendMailCallback extends ValueListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface ThirdLoginCallback {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    public interface ExistCallback extends RawObjectListener {
        void onCompleted(GraphRawObject graphObject, Response response);
    }

    private final Object session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private final String version;
    /** Set for the login and register calls. */
    public boolean loginFlow;

    public Request(Object session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this(session, graphPath, parameters, httpMethod, callback, null);
    }

    public Request(Object session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback, String version) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? createParameters() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
        this.version = version;
    }

    public static Bundle createParameters() {
        return new Bundle();
    }

    /** Runs the request on this thread and hands the Response to the callback before returning it. */
    public Response executeAndWait() {
        LiveLoginSdkException exception = new LiveLoginSdkException(
                "login service not reachable: " + graphPath, new UnknownHostException("login service"));
        exception.setExceptionRet(RET_SERVICE_UNREACHABLE);
        Response response = new Response(this, null, null, new CmLoginSdkRequestError(exception));
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }
}
