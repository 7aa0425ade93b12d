/*
 * Applies the exchange reply on the main thread. On success it stores the new golds and stars
 * balances through the account manager and refreshes the view; otherwise it reports the exchange
 * failure or the load failure.
 */
package app.wallet.starlight;

import com.app.user.account.AccountInfo;
import app.net.request.UserAccountManager;
import feed.ResultCallback;

public class TransformResultCallback implements ResultCallback {
    public final StarlightPresenter presenter;

    public TransformResultCallback(StarlightPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Object resultObject) {
        final Object res = resultObject;
        final int code = resultCode;
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1) {
                    if (res instanceof TransformResult) {
                        final TransformResult result = (TransformResult) res;
                        // Returning here when the view is gone also skips the account updates
                        // below.
                        if (presenter.view == null)
                            return;
                        presenter.view.showLoading2(false);

                        // Inner status 1 is success. Any other value, such as 0 from a missing
                        // data object, shows the transfer-failed state.
                        if (result.status == 1) {

                            // update golds
                            UserAccountManager.instance.updateBalance(result.golds);

                            // update stars
                            UserAccountManager accMgr = UserAccountManager.instance;

                            long newStars = result.stars;
                            AccountInfo acc = accMgr.getCurrentAccount();
                            // Read before it is overwritten, so the check compares old and new
                            // values. For example, 500 before and 300 after triggers the
                            // notification, while 300 and 300 does not.
                            long prevStars = acc.starsBal;
                            acc.starsBal = newStars;
                            accMgr.saveAccount(acc);

                            if (prevStars != newStars) {
                                accMgr.notifyListeners(9);
                            }

                            presenter.view.showStars(result.stars);
                            presenter.view.refreshAfterTransform();
                        } else {
                            presenter.view.showTransformFailed();
                        }
                    }
                    return;
                }
                // Any code other than 1 hides the loading state and shows the non-refresh load
                // failure.
                if (presenter.view == null)
                    return;
                presenter.view.showLoading2(false);
                presenter.view.showLoadFailed(false);
            }
        });
    }
}
