package com.app.common.http;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP request as HttpManager hands it to a sender (the http/1.x queue, the http/2 conversation
 * or the IM channel): url, method, headers, a text or binary body, timeouts, the response type and a
 * listener that hears every stage of the exchange.
 *
 * A sender calls beforeRequestStart() first (subclasses build url and body there), then reports on
 * the listener: onStart, beforeConnect/afterConnect, beforeSend/afterSend, beforeReadContent, one of
 * onStringResponse (TEXT), onStreamResponse (STREAM) or onBytesResponse, afterReadContent, or
 * onError/onSocketTimeOut on failure, onRetry(code, count) before each retry, and onFinish at the end.
 */
public class HttpMsg {

    public enum Method {
        GET, POST
    }

    /** How the sender hands the response body to the listener. */
    public enum ResponseType {
        TEXT, STREAM
    }

    /**
     * Stage callbacks of one request. Every method has an empty default, so a listener overrides only
     * what it needs. A text body given to onResponse goes on to onStringResponse and then
     * onStringResult; bytes and streams go on to onBytesResult / onStreamResult; onError(e) goes on to
     * onError() and onRetry(code, count) to onRetry().
     */
    public interface Listener {
        default void onStart() {
        }

        default void onRequestStart() {
        }

        default void beforeConnect() {
        }

        default void afterConnect() {
        }

        default void onConnected() {
        }

        default void onDisconnected() {
        }

        default void onDnsStart() {
        }

        default void onDnsEnd() {
        }

        default void onTlsStart() {
        }

        default void onTlsEnd() {
        }

        default void beforeSend() {
        }

        default void afterSend() {
        }

        default void beforeWriteContent() {
        }

        default void afterWriteContent() {
        }

        default void beforeReadContent() {
        }

        default void afterReadContent() {
        }

        default void onReadComplete() {
        }

        default void onProgress(int current, int total) {
        }

        default void onResponseSize(int responseCode, int responseDataSize) {
        }

        default void onResponse(int responseCode, HashMap<String, String> headers, int contentLength, String content, int step) {
            onStringResponse(responseCode, headers, contentLength, content, step);
        }

        default void onStringResponse(int responseCode, HashMap<String, String> headers, int contentLength, String content, int step) {
            onStringResult(responseCode, headers, contentLength, content, step);
        }

        default void onStringResult(int responseCode, HashMap<String, String> headers, int contentLength, String content, int step) {
        }

        default void onBytesResponse(int responseCode, HashMap<String, String> headers, int contentLength, byte[] content, int step) {
            onBytesResult(responseCode, headers, contentLength, content, step);
        }

        default void onBytesResult(int responseCode, HashMap<String, String> headers, int contentLength, byte[] content, int step) {
        }

        default void onStreamResponse(int responseCode, HashMap<String, String> headers, int contentLength, InputStream content, int step) {
            onStreamResult(responseCode, headers, contentLength, content, step);
        }

        default void onStreamResult(int responseCode, HashMap<String, String> headers, int contentLength, InputStream content, int step) {
        }

        default void onRetry(int code, int executeCount) {
            onRetry();
        }

        default void onRetry() {
        }

        default void onError(Exception e) {
            onError();
        }

        default void onError() {
        }

        default void onException(Exception e) {
        }

        default void onFailure(Exception e) {
        }

        default void onConnectError(Exception e) {
        }

        default void onSocketTimeOut(Exception e) {
        }

        default void onNoNetwork() {
        }

        default void onCancel() {
        }

        default void onComplete() {
        }

        default void onDestroy() {
        }

        default void onFinish() {
        }
    }

    /**
     * A listener that takes a text body in onResponse: the sender's onStringResponse lands there.
     */
    public static abstract class ListenerAdapter implements Listener {
        @Override
        public void onStringResponse(int responseCode, HashMap<String, String> headers, int contentLength, String content, int step) {
            onResponse(responseCode, headers, contentLength, content, step);
        }

        @Override
        public void onResponse(int responseCode, HashMap<String, String> headers, int contentLength, String content, int step) {
        }
    }

    public static abstract class HttpMsgListener extends ListenerAdapter {
    }

    /** A listener that takes a streamed body in onResponse too. */
    public static abstract class HttpListener extends ListenerAdapter {
        @Override
        public void onStreamResponse(int responseCode, HashMap<String, String> headers, int contentLength, InputStream content, int step) {
            onResponse(responseCode, headers, contentLength, content, step);
        }

        public void onResponse(int responseCode, HashMap<String, String> headers, int contentLength, InputStream content, int step) {
        }
    }

    public static abstract class ResponseListener extends ListenerAdapter {
    }

    public static class Callback extends ListenerAdapter {
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int id = NEXT_ID.getAndIncrement();
    private String baseUrl;
    private String url;
    private Method method = Method.GET;
    private ResponseType type = ResponseType.TEXT;
    private final HashMap<String, String> headers = new HashMap<>();
    private String reqTextData;
    private byte[] reqBinaryData;
    private boolean multipartMode;
    private boolean wrapToImCon = true;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    private Listener listener;
    private volatile boolean canceled;
    private int realRetryExecuteCount;
    private String ipFrom;
    private String protocol;
    private int priority;

    public HttpMsg() {
        this("");
    }

    public HttpMsg(String url) {
        this.baseUrl = url;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    /** A queue may number its requests itself. */
    public void setId(int id) {
        this.id = id;
    }

    public boolean matchMsgId(int msgId) {
        return id == msgId;
    }

    /** The url the request was made for; subclasses that build their url return their base here. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public ResponseType getType() {
        return type;
    }

    public void setType(ResponseType type) {
        this.type = type;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void addHeaderKeyAndValue(String key, String value) {
        headers.put(key, value);
    }

    public String getReqTextData() {
        return reqTextData;
    }

    public void setReqTextData(String reqTextData) {
        this.reqTextData = reqTextData;
    }

    public byte[] getReqBinaryData() {
        return reqBinaryData;
    }

    public void setReqBinaryData(byte[] reqBinaryData) {
        this.reqBinaryData = reqBinaryData;
    }

    /** The body is a multipart form split by boundary; such requests always go through http/1.x. */
    public void enableMultipartMode(String boundary) {
        multipartMode = true;
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public boolean isMultipartMode() {
        return multipartMode;
    }

    /** Whether HttpManager may send this request over the IM long connection. */
    public boolean isWrapToImCon() {
        return wrapToImCon;
    }

    public void setWrapToImCon(boolean wrapToImCon) {
        this.wrapToImCon = wrapToImCon;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Whether the request belongs to tag (a page's requests are dropped by its tag); a plain request has none. */
    public boolean matchTag(String tag) {
        return false;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /** Sets the flag when msgId is this request's id. */
    public void setCanceled(boolean canceled, int msgId) {
        if (matchMsgId(msgId)) {
            setCanceled(canceled);
        }
    }

    /** Sets the flag when tag is this request's tag. */
    public void setCanceled(boolean canceled, String tag) {
        if (matchTag(tag)) {
            setCanceled(canceled);
        }
    }

    /** The request was cancelled; resultObj is what the sender knows of the reply, often null. */
    public void onCancel(JSONObject resultObj) {
        canceled = true;
    }

    /** Called by a queue when the request enters it. */
    public void onMsgAddToQueue() {
    }

    /**
     * Called by the sender right before the request goes out; subclasses fill url, method, headers and
     * body here. False or an exception means the request is not sent.
     */
    public boolean beforeRequestStart() throws Exception {
        return true;
    }

    /** Queues send higher priorities first. */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** How many times the sender has executed the request, retries included. */
    public int getRealRetryExecuteCount() {
        return realRetryExecuteCount;
    }

    public void setRealRetryExecuteCount(int realRetryExecuteCount) {
        this.realRetryExecuteCount = realRetryExecuteCount;
    }

    /** Where the address the request was sent to came from (a DNS strategy), set by the sender. */
    public String getIpFrom() {
        return ipFrom;
    }

    public void setIpFrom(String ipFrom) {
        this.ipFrom = ipFrom;
    }

    /** The protocol the reply came over, such as "h2" or "http/1.1", set by the sender. */
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
