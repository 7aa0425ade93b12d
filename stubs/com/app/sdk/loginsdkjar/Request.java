/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves. A request to
 * one of the login service's endpoints (graphPath, e.g. "cgi/login") with its parameters:
 * executeAndWait sends them as a form to the account service (ACCOUNT_HOST, passed through
 * app.dns.HostResolver, so that it follows the app's server setting) and completes with a Response
 * that carries the connection and the JSON reply (ret, sid, sso_token, data, ...). When the service
 * can't be reached (or answers no JSON), the Response has no connection and no body, and an error
 * whose LiveLoginSdkException has ret 4041 (host unknown, the code the callers use for an
 * unreachable service). The callback runs on the calling thread, so what it throws reaches the
 * caller of executeAndWait.
 */
package com.app.sdk.loginsdkjar;

import android.os.Bundle;

import com.app.sdk.loginsdkjar.model.GraphRawObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.dns.HostResolver;

public class Request {
    /** ret of the error a request completes with when the account service can't be reached. */
    public static final int RET_SERVICE_UNREACHABLE = 4041;
    /** The account service's host; its cgi/* endpoints are paths under it. */
    public static final String ACCOUNT_HOST = "https://account.login.example";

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
        Response response;
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(HostResolver.resolve(ACCOUNT_HOST + "/" + graphPath)).openConnection();
            connection.setRequestMethod(httpMethod.name());
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            GraphRawObject graphObject = null;
            if (code < 400) {
                graphObject = new GraphRawObject(new JSONObject(body.toString("UTF-8")));
            }
            response = new Response(this, connection, graphObject, null);
        } catch (IOException | JSONException e) {
            LiveLoginSdkException exception = new LiveLoginSdkException("login service not reachable: " + graphPath, e);
            exception.setExceptionRet(RET_SERVICE_UNREACHABLE);
            response = new Response(this, null, null, new CmLoginSdkRequestError(exception));
        }
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }
}
