/*
 * Receives the stars-balance reply from FinanRulesRequest and posts it to the presenter's
 * main-thread handler, which shows the balance on the view. The view is checked inside the posted
 * task, because the presenter may be detached before the task runs.
 */
package app.wallet.starlight;

import feed.ResultCallback;

public class FinanResultCallback implements ResultCallback {
    public final StarlightPresenter presenter;

    public FinanResultCallback(StarlightPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Object resultObject) {
        final int code = resultCode;
        final Object result = resultObject;
        this.presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                // Code 1 with a StarlightData shows the balance. Code 1 with any other object does
                // nothing. Any other code shows the non-refresh load failure.
                if (code == 1) {
                    if (result instanceof StarlightData) {
                        StarlightData data = (StarlightData) result;
                        if (FinanResultCallback.this.presenter.view == null)
                            return;
                        FinanResultCallback.this.presenter.view
                                .showStars(data.stars);
                    }
                    return;
                }
                if (FinanResultCallback.this.presenter.view == null) return;
                FinanResultCallback.this.presenter.view
                        .showLoadFailed(false);
            }
        });
    }
}
