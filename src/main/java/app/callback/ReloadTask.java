/*
 * Runnable that reloads the bridge's outer LiveWebView after a response arrives; it does nothing
 * when the response is null or the view is already destroyed.
 */
package app.callback;

import com.app.common.webview.LiveWebView;

import okhttp3.Response;

public class ReloadTask implements Runnable {

    public final LiveWebView.Bridge owner;
    public final Response response;

    public ReloadTask(LiveWebView.Bridge owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null) {
            LiveWebView view = this.owner.outer;
            // 页面未销毁时才重新加载
            if (!view.destroyed) {
                view.getUrl();
                response.toString();
                this.owner.outer.reload();
            }
        }
    }
}
