/*
 * Finishes an order-repair attempt while the presenter's activity is alive. For a forced consume
 * (order status 1), it first shows a toast saying whether the repair succeeded and continues only
 * if it did and a commodity is selected. Any other status goes straight on. It then posts a
 * RechargeResultRunnable that uses the repaired flag as success.
 */
package app.recharge;

import android.widget.Toast;

import app.context.AppContext;
import app.recharge.billing.PayData;
import app.toast.ToastUtils;

import com.torrovex.money.RechargePresenter;
import com.nujoom.live.R;

public final class RepairOrderRunnable implements Runnable {

    public final RechargePresenter.PayListener holder;
    public final PayOrderState order;
    public final boolean repaired;
    public final PayData result;

    public RepairOrderRunnable(RechargePresenter.PayListener presenter, PayOrderState order, boolean repaired, PayData result) {
        holder = presenter;
        this.order = order;
        this.repaired = repaired;
        this.result = result;
    }

    @Override
    public final void run() {
        RechargePresenter.PayListener holder = this.holder;
        PayOrderState order = this.order;
        boolean repaired = this.repaired;
        PayData result = this.result;

        // Once the activity is gone, nothing is shown, not even the toast.
        if(!holder.presenter.isActivityAlive())
            return;

        boolean forceConsume = order.status == 1;
        if(forceConsume) {
            ToastUtils.showResToast(AppContext.application,
                    repaired ? R.string.repaire_success : R.string.repaire_no_order, Toast.LENGTH_SHORT);

            if(repaired) {
                if (holder.presenter.currentCommodity == null)
                    return;
            } else {
                return;
            }
        }
        holder.presenter.uiHandler.post(new RechargeResultRunnable(holder, repaired, result));
    }
}
