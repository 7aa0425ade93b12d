/*
 * Lets a web page host close its activity. Both callbacks finish the wrapped activity, so closing
 * and finishing the page behave the same.
 */
package app.webview.bridge;

import com.app.audio.webview.CommonWebViewActivity;

public class WebViewActivityHandler implements WebViewHostCallback {
    public final CommonWebViewActivity activity;

    public WebViewActivityHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void finishPage() {
        activity.finish();
    }
}
