/*
 * On click, shows loading and asks the pay dispatcher's manager to repair unfinished orders,
 * reporting an error through the dispatcher's callback when that manager is null. Any result other
 * than 0, including no attempt at all, then sends a failed pay detail with status 1 to the
 * presenter.
 */
package com.torrovex.money.view;

import android.view.View;

import com.torrovex.money.RechargePresenter;

import app.recharge.PayOrderState;
import pay.base.BasePayHandler;
import pay.core.PayDispatcher;

public class RechargeRepairClickListener implements View.OnClickListener {
    public final RechargeFragment fra;

    public RechargeRepairClickListener(RechargeFragment fragment) {
        this.fra = fragment;
    }

    @Override
    public void onClick(View v) {
        RechargePresenter p = this.fra.presenter;
        // Nothing happens, not even loading, without a presenter, a live activity and a pay
        // manager.
        if (p != null && p.isActivityAlive() && p.payManager != null) {
            p.payManager.showLoading(true, "");
            // Starts at -1 so that a missing dispatcher or manager falls into the failure report
            // below.
            int r = -1;
            PayDispatcher client = p.payManager.processManager;
            if (client != null) {
                if (client.manager == null) {
                    if (client.callback != null) {
                        client.callback.onError(130000, 2310008, "repairUnFinishOrders error :basePayProcessMgr is null");
                    }
                } else {
                    r = client.manager.repairUnFinishOrders(false);
                }
            }
            // With a null manager, r stays -1, so this failure report follows the onError call.
            if (r != 0) {
                PayOrderState orderState = new PayOrderState();
                orderState.status = 1;
                p.payStatusCallback.onPaySuccessDetail(false, null, 1, "skuId", orderState);
            }
        }
    }
}
