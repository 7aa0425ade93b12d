/*
 * Receives the outcome of a commodity-list query and passes it to the presenter captured at
 * construction, together with the request type. Code 1 with a ListResult counts as success.
 * Anything else is reported to the pay manager, when one is set, as a failed order, and the
 * presenter still gets postPayResult with a null list.
 */
package app.recharge;

import feed.ResultCallback;
import app.chance.CommonUtils;

import com.torrovex.money.RechargePresenter;

public final class CommodityQueryCallback implements ResultCallback {

    public final RechargePresenter presenter;
    public final int requestType;

    public CommodityQueryCallback(RechargePresenter presenter, int requestType) {
        this.presenter = presenter;
        this.requestType = requestType;
    }

    @Override
    public final void onResult(int code, Object result) {
        ListResult productInfo = null;
        RechargePresenter presenter = this.presenter;
        int requestType = this.requestType;

        // The instanceof test already rejects null, so a success code that carries any other kind
        // of object takes the failure branch.
        if (code == 1
                && result != null && (result instanceof ListResult)) {
            productInfo = (ListResult) result;

            presenter.postPayResult(code, requestType, productInfo);
        } else {
            if (presenter.payManager != null) {
                CommonUtils.logIfEnabled("RechargePresenter", "Query listCommodity from server failed " + code, true);
                presenter.payManager.onOrderResult(false, presenter.rechargeStats,
                        3001L,
                        code, 0L, 0L, "Query listCommodity from server failed", "");
            }
            presenter.postPayResult(code, requestType, null);
        }
    }
}
