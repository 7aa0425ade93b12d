/*
 * WebViewClient subclass that adds no-op hooks for progress, page start and finish, console
 * messages and custom views, which subclasses can override to react to page events.
 */
package app.callback;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onPageLoadStarted() {
    }

    public void onPageLoadFinished() {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
    }
}
