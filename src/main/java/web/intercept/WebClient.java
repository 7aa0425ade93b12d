package web.intercept;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The OkHttp client that loads and caches web resources, and the request headers it sends with
 * them. CacheUpdateTask uses it to refresh a cached resource.
 */
public class WebClient {

    public final OkHttpClient httpClient;

    public WebClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Adds each entry of params to the request as a header; entries with a null or empty key or a
     * null value are left out.
     */
    public void applyHeaders(Request.Builder builder, Map params) {
        if (params == null) {
            return;
        }
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (entry.getKey() == null || entry.getValue() == null || TextUtils.isEmpty(entry.getKey().toString())) {
                continue;
            }
            builder.header(entry.getKey().toString(), entry.getValue().toString());
        }
    }

    /**
     * Tells whether the server's copy differs from the cached one, by the validators ETag and
     * Last-Modified, or by Content-Length when the response carries neither.
     */
    public static boolean headersChanged(WebClient client, Headers cached, Headers fresh) {
        if (cached == null || fresh == null) {
            return cached != fresh;
        }
        String etag = fresh.get("ETag");
        String lastModified = fresh.get("Last-Modified");
        if (etag == null && lastModified == null) {
            return !TextUtils.equals(cached.get("Content-Length"), fresh.get("Content-Length"));
        }
        return !TextUtils.equals(cached.get("ETag"), etag)
                || !TextUtils.equals(cached.get("Last-Modified"), lastModified);
    }
}
