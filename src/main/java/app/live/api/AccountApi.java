/*
 * Wraps the account endpoints under cgi/ of the login SDK in synchronous calls, each returning the
 * response object the SDK hands to its callback. Each method writes credentials into static
 * SdkSettings fields, fills a parameter Bundle, wraps an SDK callback in a forwarding callback and
 * runs the Request with executeAndWait. The callback stores the response in a one-element array
 * that the method reads once executeAndWait returns, so the result is null whenever nothing was
 * stored. Several callbacks turn an HTTP status above 400, a connection failure or an SDK error
 * into a thrown LiveLoginSdkException. On success, login and register also pass timing to
 * reportLogin, which logs the call through the app's global service.
 */
package app.live.api;

import android.os.Bundle;
import android.text.TextUtils;

import com.app.sdk.loginsdkjar.HttpMethod;
import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

import app.chance.AppServiceImpl;
import app.context.AppContext;
import app.http.batch.ParamSigner;
import d.a.f1.graph.GraphResultForwardCallback;
import d.a.f1.graph.DirectPairCallback;
import d.a.f1.graph.ErrorAwareGraphCallback;
import d.a.f1.graph.ErrorAwareRawCallback;
import d.a.f1.graph.ErrorAwareValueCallback;
import d.a.f1.graph.ObjectForwardCallback;
import d.a.f1.graph.PairForwardCallback;
import app.core.live.graph.PasswordResultCallback;
import d.a.f1.graph.SdkSettings;
import d.a.f1.graph.RawResultCallback;
import d.a.f1.graph.ResultPairCallback;
import d.a.f1.graph.ThirdLoginHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

/**
 * Holds no instance state; the methods share only the static SdkSettings fields, so two calls
 * running at once can overwrite each other's values.
 */
public class AccountApi {

    /**
     * Set lazily by getInstance; being public and mutable, any code can replace it, and setting it
     * to null makes the next getInstance build a fresh object.
     */
    public static AccountApi instance;

    /**
     * Builds the object on the first call and returns that same object on later calls.
     */
    public static final AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }

        return instance;
    }

    /**
     * Posts name and password to cgi/login and returns the response the callback stored, or null
     * if none was stored.
     */
    public GraphRawObject login(String requestToken, String clientId, String name, String password, String code,
                                String geo, String cmversion) {
        // A one-element array lets the anonymous callback hand its result back, because captured
        // locals must be effectively final.
        final GraphRawObject[] args = new GraphRawObject[1];
        // Taken before the request is built so that reportLogin can log the elapsed time.
        final long startTime = System.currentTimeMillis();
        Request.LoginCallback callback = new Request.LoginCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                // 4039, 4040 and 4041 mark connections that gave no HTTP status
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                // Without a connection the status stays 200, and only rawResponse.error decides
                // failure.
                if (rawResponse.connection != null) {
                    // Preset so that a plain IOException from getResponseCode, which the last
                    // catch swallows, leaves 4039 in place.
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                // Any status above 400 fails, including the 4039 to 4041 markers; 400 itself and
                // codes such as 302 pass. For example, a 404 throws a LiveLoginSdkException whose
                // ret value is 404, before the response is stored.
                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                // An SDK error with no exception attached is ignored, and the response is still
                // stored.
                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                // Reached only when nothing was thrown, so agentSdkException is null here and
                // statusCode is at most 400.
                args[0] = response;
                // AccountApi.this satisfies reportLogin's non-null check; the logged success flag
                // is true only for an exact 200, so a 302 that passed the check above is logged as
                // a failure.
                reportLogin(AccountApi.this, statusCode, agentSdkException, rawResponse, startTime);
            }
        };

        ObjectForwardCallback wrappedCallback = new ObjectForwardCallback(callback);

        // These static fields are written before the Request is created and stay set after the
        // call; the next method call overwrites them.
        SdkSettings.clientId = clientId;
        SdkSettings.requestToken = requestToken;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("name", name);
        params.putString("password", password);
        params.putString("cmversion", cmversion);
        // extra is always userinfo here, unlike thirdLogin, where it depends on longToken.
        params.putString("extra", "userinfo");
        // Only null skips code; an empty string is still sent.
        if (code != null) {
            params.putString("code", code);
        }

        Request requst = new Request(null, "cgi/login", params,
                HttpMethod.POST, wrappedCallback);
        requst.loginFlow = true;
        requst.executeAndWait();

        // Null if the callback threw before storing, or never ran.
        return args[0];
    }

    /**
     * Same status and error handling as login, but the parameters are signed, and the credentials
     * go into deviceSecret and deviceKey rather than requestToken and clientId.
     */
    public GraphRawObject register(String requestToken, String clientId, String name, String password, String code,
                                   String vcode, String geo, String cmversion, String dev_pwd) {
        final GraphRawObject[] args = new GraphRawObject[1];
        final long startTime = System.currentTimeMillis();

        Request.RegisterCallback callback = new Request.RegisterCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                // Same status mapping as login: 4039 when getResponseCode fails with a plain
                // IOException, 4040 on a timeout, 4041 on an unknown host.
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                if (rawResponse.connection != null) {
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                // reportLogin runs only on this success path; the failures thrown above are not
                // reported from here.
                args[0] = response;
                reportLogin(AccountApi.this, statusCode, agentSdkException, rawResponse, startTime);
            }
        };

        // The SDK callback is wrapped before the request is built, and the wrapper, not the
        // callback, is what the Request receives.
        RawResultCallback wrappedCallback = new RawResultCallback(callback);

        SdkSettings.deviceSecret = requestToken;
        SdkSettings.deviceKey = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("name", name);
        params.putString("password", password);
        // code_type is fixed at 0 for registration.
        params.putInt("code_type", 0);

        // Unix seconds, for example 1234567 ms becomes 1234; it is added before signing, so the
        // timestamp is part of the signed input.
        long time = System.currentTimeMillis() / 1000;
        params.putString("timestamp", Long.toString(time));

        // TextUtils.isEmpty skips both null and empty values for dev_pwd and vcode, while code
        // below is skipped only when null.
        if (!TextUtils.isEmpty(dev_pwd)) {
            params.putString("dev_pwd", dev_pwd);
        }

        params.putString("cmversion", cmversion);

        if (!TextUtils.isEmpty(vcode)) {
            params.putString("vcode", vcode);
        }

        params.putString("extra", "userinfo");
        if (code != null) {
            params.putString("code", code);
        }

        // The signer gets a clone, so keys it adds or removes on its copy do not appear on the
        // outgoing Bundle. sign is put afterwards, so it is not part of its own input, and any
        // parameter added after this line would go out outside the signature.
        String sign = ParamSigner.sign((Bundle) params.clone());
        params.putString("sign", sign);

        Request requst = new Request(null, "cgi/register", params, HttpMethod.POST, wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Logs in with a verification code in vcode instead of a password; errors are thrown as in
     * login, but nothing goes to reportLogin and loginFlow is left unset.
     */
    public GraphRawObject codeLogin(String requestToken, String clientId, String name, String vcode, String code,
                                    String geo, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.LoginCallback callback = new Request.LoginCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                if (rawResponse.connection != null) {
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                args[0] = response;
            }
        };

        GraphResultForwardCallback wrappedCallback = new GraphResultForwardCallback(callback);

        SdkSettings.clientId = clientId;
        SdkSettings.requestToken = requestToken;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("name", name);
        params.putString("vcode", vcode);
        params.putString("cmversion", cmversion);
        params.putString("extra", "userinfo");
        if (code != null) {
            params.putString("code", code);
        }

        Request requst = new Request(null, "cgi/codelogin", params, HttpMethod.POST,
                wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Posts sid, code, name and the integer type to cgi/code_exist with login's status and error
     * checks; code is put even when null.
     */
    public GraphRawObject checkCodeExist(String requestToken, String clientId, String sid, String code, String name, int type) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.CodeCallback callback = new Request.CodeCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                if (rawResponse.connection != null) {
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                args[0] = response;
            }
        };

        ResultPairCallback wrappedCallback = new ResultPairCallback(callback);

        // These two fields are written in the opposite order to login, which makes no difference
        // because both are set before the Request exists.
        SdkSettings.requestToken = requestToken;
        SdkSettings.clientId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("sid", sid);
        params.putString("code", code);
        params.putString("name", name);
        params.putInt("type", type);

        Request requst = new Request(null, "cgi/code_exist", params, HttpMethod.POST,
                wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * The callback stores the response without checking status or errors, so deciding whether the
     * call failed is left to the wrapper and the caller.
     */
    public GraphRawObject setPassword(String requestToken, String clientId, String sid, String address, String password, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];


        Request.SetPasswordCallback callback = new Request.SetPasswordCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                args[0] = response;
            }
        };

        PasswordResultCallback wrappedCallback = new PasswordResultCallback(callback);

        // Same credential fields as login and the other code-based calls, unlike register and
        // thirdLogin.
        SdkSettings.requestToken = requestToken;
        SdkSettings.clientId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("sid", sid);
        params.putString("address", address);
        params.putString("password", password);
        params.putString("cmversion", cmversion);

        Request requst = new Request(null, "cgi/setpwd", params, HttpMethod.POST,
                wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * The callback stores the response with no status checks. sid is sent only when non-empty,
     * while geo and itc are sent whatever their value.
     */
    public GraphRawObject sendSms(String requestToken, String clientId, String type, String mobile, String sid, String geo, String itc, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.SendSmsCallback callback = new Request.SendSmsCallback() {

            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                args[0] = response;
            }
        };

        ErrorAwareGraphCallback wrappedCallback = new ErrorAwareGraphCallback(callback);

        SdkSettings.clientId = clientId;
        SdkSettings.requestToken = requestToken;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("type", type);
        params.putString("mobile", mobile);
        if (!TextUtils.isEmpty(sid)) {
            params.putString("sid", sid);
        }

        params.putString("geo", geo);

        params.putString("itc", itc);
        params.putString("cmversion", cmversion);
        // length is fixed at 4 for every call, and this request uses the constructor with an extra
        // trailing "2" argument.
        params.putString("length", "4");
        Request requst = new Request(null, "cgi/sendsms", params, HttpMethod.POST, wrappedCallback, "2");
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Posts to cgi/sendmail; the callback stores the response with no status checks.
     */
    public GraphRawObject sendMail(String requestToken, String clientId, String email, int type, int codeType, String geo,
                                   String extras, String lang, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.SendMailCallback callback = new Request.SendMailCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                args[0] = response;
            }
        };

        ErrorAwareValueCallback wrappedCallback = new ErrorAwareValueCallback(callback);

        SdkSettings.requestToken = requestToken;
        SdkSettings.clientId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        // sid falls back to requestToken when email is null. For example, with email null and
        // requestToken "t", sid is "t"; otherwise sid is the email argument.
        if (email == null) {
            params.putString("sid", requestToken);
        } else {
            params.putString("sid", email);
        }
        // type and code_type go in as integers, unlike the string values around them.
        params.putInt("type", type);
        params.putInt("code_type", codeType);
        params.putString("geo", geo);
        // The email key carries the extras argument, sent only when extras is non-null.
        if (extras != null) {
            params.putString("email", extras);
        }
        params.putString("cmversion", cmversion);
        Request requst = new Request(null, "cgi/sendmail", params, HttpMethod.POST,
                wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Signed like register, with the credentials in thirdKey and platformId; the callback stores
     * the response with no status checks.
     */
    public GraphRawObject thirdLogin(String requestToken, String clientId, String token, String code, String plat,
                                     boolean longToken, String geo, String cmversion, String extra) {
        final GraphRawObject[] args = new GraphRawObject[1];


        Request.ThirdLoginCallback callback = new Request.ThirdLoginCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                args[0] = response;
            }
        };

        ThirdLoginHandler wrappedCallback = new ThirdLoginHandler(callback);

        // thirdKey and platformId are the only SdkSettings fields this method writes.
        SdkSettings.thirdKey = requestToken;
        SdkSettings.platformId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("token", token);
        params.putString("plat", plat);
        params.putString("cmversion", cmversion);
        // Unix seconds, computed as in register and added before signing.
        String time = Long.toString(System.currentTimeMillis() / 1000);
        params.putString("timestamp", time);
        // A non-empty extra is sent as dev_pwd.
        if (!TextUtils.isEmpty(extra)) {
            params.putString("dev_pwd", extra);
        }
        // userinfo is requested only when longToken is true.
        if (longToken) {
            params.putString("extra", "userinfo");
        }
        if (code != null) {
            params.putString("code", code);
        }

        // Same signing rule as register: the signer works on a clone, and sign is added last,
        // outside its own input.
        String sign = ParamSigner.sign((Bundle) params.clone());
        params.putString("sign", sign);

        Request requst = new Request(null, "cgi/third", params, HttpMethod.POST, wrappedCallback);
        requst.loginFlow = true;
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Posts to cgi/bindmobile with login's status and error checks; the geo argument is sent under
     * the key mobile.
     */
    public GraphRawObject bindMobile(String requestToken, String clientId, String sid, String code, String geo, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.CodeCallback callback = new Request.CodeCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                if (rawResponse.connection != null) {
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                args[0] = response;
            }
        };

        // The SDK callback is wrapped in PairForwardCallback, the only difference from
        // unbindMobile besides the path.
        PairForwardCallback wrappedCallback = new PairForwardCallback(callback);

        SdkSettings.requestToken = requestToken;
        SdkSettings.clientId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("sid", sid);
        params.putString("code", code);
        params.putString("mobile", geo);
        params.putString("cmversion", cmversion);

        Request requst = new Request(null, "cgi/bindmobile", params, HttpMethod.POST,
                wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Same as bindMobile but against cgi/unbind_mobile, with a different wrapper class; geo is
     * again sent as mobile.
     */
    public GraphRawObject unbindMobile(String requestToken, String clientId, String sid, String code, String geo, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.CodeCallback callback = new Request.CodeCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                if (rawResponse.connection != null) {
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                args[0] = response;
            }
        };

        DirectPairCallback wrappedCallback = new DirectPairCallback(callback);

        SdkSettings.requestToken = requestToken;
        SdkSettings.clientId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("sid", sid);
        params.putString("code", code);
        params.putString("mobile", geo);
        params.putString("cmversion", cmversion);

        Request requst = new Request(null, "cgi/unbind_mobile", params, HttpMethod.POST,
                wrappedCallback);
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Looks up name at cgi/is_exist with login's status and error checks, and sets loginFlow as
     * login and thirdLogin do.
     */
    public GraphRawObject isExist(String requestToken, String clientId, String name, String extra, String cmversion) {
        final GraphRawObject[] args = new GraphRawObject[1];

        Request.ExistCallback callback = new Request.ExistCallback() {
            @Override
            public void onCompleted(GraphRawObject response, com.app.sdk.loginsdkjar.Response rawResponse) {
                int statusCode = 200;
                LiveLoginSdkException agentSdkException = null;
                if (rawResponse.connection != null) {
                    statusCode = 4039;
                    try {
                        statusCode = rawResponse.connection.getResponseCode();
                    } catch (SocketTimeoutException e) {
                        statusCode = 4040;
                    } catch (UnknownHostException e) {
                        statusCode = 4041;
                    } catch (IOException e) {
                    }
                }

                if (statusCode > 400) {
                    LiveLoginSdkException requestError = new LiveLoginSdkException();
                    requestError.setExceptionRet(statusCode);
                    throw requestError;
                }

                if (rawResponse.error != null) {
                    agentSdkException = rawResponse.error.exception;

                    if (agentSdkException != null) {
                        throw agentSdkException;
                    }
                }

                args[0] = response;
            }
        };

        ErrorAwareRawCallback wrappedCallback = new ErrorAwareRawCallback(callback);

        SdkSettings.requestToken = requestToken;
        SdkSettings.clientId = clientId;
        Bundle params = com.app.sdk.loginsdkjar.Request.createParameters();
        params.putString("name", name);
        params.putString("cmversion", cmversion);

        Request requst = new Request(null, "cgi/is_exist", params, HttpMethod.POST,
                wrappedCallback);
        requst.loginFlow = true;
        requst.executeAndWait();

        return args[0];
    }

    /**
     * Logs one network call through the global app service: the request URL, success as errorCode
     * equal to 200, the start and end times with their difference, and the cause of error if there
     * is one.
     */
    public static void reportLogin(AccountApi api, int errorCode, LiveLoginSdkException error,
                                   com.app.sdk.loginsdkjar.Response rawResponse, long startTime) {
        // Throws NullPointerException before the try, so a null api is not swallowed by the catch
        // below.
        Objects.requireNonNull(api);
        try {
            // From the callers here error is always null, because a non-null one is thrown first,
            // so exception ends up null.
            Throwable exception = error != null ? error.getCause() : null;
            // A null connection makes this throw; the catch below prints it, and nothing is
            // logged.
            String url = rawResponse.connection.getURL().toString();
            long endTime = System.currentTimeMillis();
            String path = TextUtils.isEmpty(url) ? "" : url;
            ((AppServiceImpl) AppContext.appGlobals).logNetworkError(path, errorCode == 200, startTime, endTime,
                    0, 0, endTime - startTime, 0, exception, null, 1);
        } catch (Exception e) {
            // Any failure while logging is printed and dropped here, so it does not leave
            // reportLogin.
            e.printStackTrace();
        }
    }
}
