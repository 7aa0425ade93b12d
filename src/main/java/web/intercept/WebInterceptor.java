/*
 * Process-wide singleton that forwards WebView page and resource events to a replaceable handler.
 * While no handler is set, it answers with a no-op or with null.
 */
package web.intercept;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.callback.WebViewHost;

public class WebInterceptor implements WebResourceHandler {

    public static volatile WebInterceptor instance;

    /**
     * Not volatile, so a change made on one thread may reach other threads late.
     */
    public WebResourceHandler handler;
    
    /**
     * The volatile field makes the fully built instance visible to other threads, and the lock
     * stops two threads from each creating one.
     */
    public static WebInterceptor getInstance() {
        if (instance == null) {
            synchronized (WebInterceptor.class) {
                if (instance == null) {
                    instance = new WebInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reading the field once into a local means that a handler cleared by another thread
        // between the check and the call cannot cause a NullPointerException.
        WebResourceHandler delegate = this.handler;
        if (delegate == null) {
            return;
        }
        delegate.onPageFinished(view, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request, WebViewHost.Marker listener) {
        WebResourceHandler delegate = this.handler;
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptRequest(request, listener);
    }

    @Override
    public WebResourceResponse shouldInterceptUrl(String url, WebViewHost.Marker listener) {
        WebResourceHandler delegate = this.handler;
        if (delegate == null) {
            return null;
        }
        return delegate.shouldInterceptUrl(url, listener);
    }
}
