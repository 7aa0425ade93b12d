/*
 * Two page-ending callbacks that a web view host implements.
 */
package app.webview.bridge;

public interface WebViewHostCallback {
    void closePage();
    void finishPage();
}
