/*
 * Refreshes a cached web response in the background once it is at least a minute old, and notifies
 * the page host when the fresh copy's headers differ. The age comes from a timestamp header on the
 * cached response. The new request is sent straight to the network, and a change is reported
 * through a task posted via ThreadUtils.
 */
package web.intercept;

import android.text.TextUtils;

import com.app.common.webview.LiveWebView;
import com.ralviria.recordlib.service.util.LogHelper;

import app.callback.ResponseUpdatedTask;
import app.callback.WebViewHost;
import app.thread.ThreadUtils;

import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class CacheUpdateTask implements Runnable {

    public final WebClient client;
    public final String url;
    public final Response response;
    public final Map params;
    public final WebViewHost.Marker listener;

    public CacheUpdateTask(WebClient client, String url, Response response, Map params, WebViewHost.Marker listener) {
        this.client = client;
        this.url = url;
        this.response = response;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            final Headers headers = response.headers();
            final long current = System.currentTimeMillis();
            // Without the cm_update_timemillis header, last stays 0 and the refresh always runs.
            // An unparsable value throws and is only logged, so no refresh happens.
            long last = 0;
            if (headers != null) {
                String updateTime = headers.get("cm_update_timemillis");
                if (!TextUtils.isEmpty(updateTime)) {
                    last = Long.parseLong(updateTime);
                }
            }
            // Example: a stamp 30000 ms old is skipped, while one 60000 ms old is refreshed.
            if (current - last >= 60 * 1000) {
                final Request.Builder builder = new Request.Builder();
                // FORCE_NETWORK skips the HTTP cache so the server copy is fetched; applyHeaders
                // adds headers built from params.
                builder.url(url).cacheControl(CacheControl.FORCE_NETWORK);
                client.applyHeaders(builder, params);

                Request update = builder.build();
                Response next = client.httpClient.newCall(update).execute();
                if (next != null && next.body() != null) {
                    // Reads the body to its end and discards the bytes.
                    next.body().bytes();
                }
                if (WebClient.headersChanged(client, headers, next.headers()) && listener != null) {
                    // The listener must be a LiveWebView.Bridge. Any other type throws
                    // ClassCastException, which the catch below logs.
                    LiveWebView.Bridge callback = (LiveWebView.Bridge) listener;
                    ThreadUtils.post(new ResponseUpdatedTask(callback, next));
                }
            }
        } catch (Exception e) {
            LogHelper.printStackTrace(e);
        }
    }
}
