/*
 * Forwards each result code and data object to the wrapped callback, and drops results when no
 * callback was given; the service argument is not kept.
 */
package app.chance;

import feed.ResultCallback;

public class DelegatingListener implements ResultCallback {
    public final ResultCallback callback;

    public DelegatingListener(AppServiceImpl appServiceImpl, ResultCallback componentCallback) {
        this.callback = componentCallback;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (this.callback != null) {
            this.callback.onResult(resultCode, data);
        }
    }
}
