/*
 * Reports the end of a purchase on the page. On success with a selected commodity, it schedules
 * the delayed refresh and passes the commodity's gold and the account's current golds to
 * onPaySuccess. Otherwise, including a success with no selected commodity, the fragment's
 * callback, if set, receives an error code and message, and a long failure toast is shown.
 */
package app.recharge;

import android.widget.Toast;

import com.app.BloodEyeApplication;
import app.net.request.UserAccountManager;
import app.recharge.billing.PayData;
import app.toast.ToastUtils;

import com.torrovex.money.RechargePresenter;
import com.torrovex.money.view.BaseRechargeFragment;
import com.nujoom.live.R;

public final class RechargeResultRunnable implements Runnable {

    public final RechargePresenter.PayListener holder;
    public final boolean success;
    public final PayData result;

    public RechargeResultRunnable(RechargePresenter.PayListener holder, boolean success, PayData result) {
        this.holder = holder;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        RechargePresenter.PayListener holder = this.holder;
        boolean success = this.success;
        PayData result = this.result;

        if (success && holder.presenter.currentCommodity != null) {
            holder.presenter.scheduleDelayed(500);
            // The commodity's gold must parse as a decimal int, otherwise NumberFormatException is
            // thrown here.
            holder.presenter.pageView.onPaySuccess(Integer.parseInt(holder.presenter.currentCommodity.gold), UserAccountManager.instance.getCurrentAccount().golds);
        } else {
            // With no PayData, the code is -10000 and the message is "iabResult = null". Otherwise
            // message and detail are joined without a separator, so message "failed" and detail "
            // (3)" give "failed (3)".
            int code = result != null ? result.code : -10000;
            String error = result != null ? result.message + result.detail : "iabResult = null";
            BaseRechargeFragment.RechargeResultCallback listener = ((BaseRechargeFragment) holder.presenter.pageView).callback;
            if (listener != null) {
                listener.onFailure(code, error);
            }
            ToastUtils.showResToast(
                    BloodEyeApplication.instance.getApplicationContext(),
                    R.string.recharge_failed, Toast.LENGTH_LONG);
        }
    }
}
