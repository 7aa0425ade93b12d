package app.callback;

import com.app.common.webview.LiveWebView;

import okhttp3.Response;

/**
 * Posted to the main thread when a cached web resource came back changed from the server: the
 * page of the web view it was loaded for is reloaded.
 */
public class ResponseUpdatedTask implements Runnable {

    public final LiveWebView.Bridge owner;
    public final Response response;

    public ResponseUpdatedTask(LiveWebView.Bridge owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        new ReloadTask(owner, response).run();
    }
}
