/*
 * Contract for objects that observe finished page loads and may supply a WebResourceResponse for a
 * request or URL, given the host's marker as callback.
 */
package web.intercept;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.callback.WebViewHost;

public interface WebResourceHandler {

    void onPageFinished(WebView webView, String url);
    
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request, WebViewHost.Marker callback);

    WebResourceResponse shouldInterceptUrl(String url, WebViewHost.Marker callback);
}
