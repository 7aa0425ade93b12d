/*
 * Generic signed POST request, the counterpart of GetRequest. The form comes from postParams and
 * the raw response string becomes the result.
 */
package app.feed.request;

import feed.ResultCallback;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用的post请求，一般无需关注返回的是String
 */
public class PostRequest extends SessionManager.SessionHttpMsg {

    public String url;
    public Map<String, String> postParams;

    public PostRequest(String url, Map<String, String> postParams, ResultCallback call) {
        super(true);
        this.url = url;
        this.postParams = postParams;

        setCallback(call);
        setCanBatch(true);
        addSignature();

        // build() is called last, so it runs after the url, form, callback, batching flag and
        // signature above are set.
        build();
    }

    @Override
    public String getBaseUrl() {
        return url;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // Null postParams become an empty map, while the query-parameter side returns null
        // instead.
        return postParams == null ? new HashMap<String, String>() : postParams;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        setResultObject(rawContent);

        return 0;
    }
}
