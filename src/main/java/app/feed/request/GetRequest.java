/*
 * Generic signed GET request. The raw response text becomes the result object, with code 0, for
 * the caller's ResultCallback.
 */
package app.feed.request;

import feed.ResultCallback;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 通用的get请求，一般无需关注返回的是String
 */
public class GetRequest extends SessionManager.SessionHttpMsg {


    public String url;
    public Map<String, String> params;

    public GetRequest(String url, Map<String, String> params, ResultCallback call) {
        super(true);
        this.url = url;
        this.params = params;

        setCallback(call);
        setCanBatch(true);
        addSignature();

        // build() runs last, after the url, params, callback, batching flag and signature are set.
        build();
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // A null params map is replaced by an empty one, so callers may pass null.
        return params == null ? new HashMap<String, String>() : params;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        // The body is not interpreted here; callers parse the string themselves.
        setResultObject(rawContent);
        return 0;
    }
}
