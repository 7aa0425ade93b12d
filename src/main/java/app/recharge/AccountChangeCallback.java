/*
 * Keeps the stored gold balance in step with account updates. A result with state 1 that carries
 * an AccountInfo for the signed-in user updates UserAccountManager, then posts a page refresh to
 * the presenter's UI handler.
 */
package app.recharge;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import com.app.user.account.AccountInfo;
import com.torrovex.money.RechargePresenter;

public class AccountChangeCallback implements ResultCallback {

    public final RechargePresenter presenter;
    public AccountChangeCallback(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int state, Object data) {
        if(state == 1 && (data instanceof AccountInfo)) {
            AccountInfo info0 = (AccountInfo) data;
            if(UserAccountManager.instance.getUserId().equals(info0.uid))
            {
                UserAccountManager.instance.updateBalance(info0.golds);
                presenter.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs later on the handler, so the activity is checked again
                        // before the page view is touched.
                        if (presenter.isActivityAlive() && presenter.pageView != null) {
                            presenter.pageView.onRefresh();
                        }
                    }
                });
            }
        }
    }
}
