/*
 * Drives the starlight screen. refresh shows a loading state and sends the balance and
 * exchange-option requests in parallel, and each callback posts its work to a main-thread handler
 * before it touches the view. detach clears the view and drops queued tasks, so replies that
 * arrive later find a null view and do nothing.
 */
package app.wallet.starlight;

import android.os.Handler;
import android.os.Looper;

import com.app.common.http.HttpManager;
import feed.ResultCallback;

public class StarlightPresenter extends StarlightPresenterBase {

    public Handler handler;

    public StarlightPresenter(StarlightView view) {
        handler = new Handler(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
        // Passing null removes every pending task and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void refresh() {
        if (view != null) {
            view.showLoading2(true);
        }

        HttpManager.getInstance().sendMessage(new FinanRulesRequest(new FinanResultCallback(this)));

        HttpManager.getInstance().sendMessage(new GoldStallsRequest(new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object resultObject) {
                final int code = resultCode;
                final Object result = resultObject;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            if (result instanceof StarlightData) {
                                StarlightData data =
                                        (StarlightData) result;
                                if (view == null) return;
                                // Only the exchange-option reply hides the loading state; the
                                // balance reply leaves it as it is.
                                view.showLoading2(false);
                                view.showGoldStalls(data);
                            }
                        } else {
                            if (view == null) return;
                            view.showLoading2(false);
                            // Passes true here, while balance and transfer failures pass false.
                            view.showLoadFailed(true);
                        }
                    }
                });
            }
        }));
    }
}
