/*
 * Passes the status and result of a GET request on to the wrapped callback, and does nothing when
 * that callback is null, so callers may pass none.
 */
package app.live.moments;

import feed.ResultCallback;

public class GetRequestCallback implements ResultCallback {
    public final ResultCallback callback;

    public GetRequestCallback(MomentsHttpBridge bridge, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int status, Object result) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(status, result);
        }
    }
}
