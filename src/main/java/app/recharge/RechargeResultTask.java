/*
 * Saves the presenter's product info into ProductCache under the pay handler's channel type. SKU
 * details are included when the handler's dispatcher has a process manager. It then tells the page
 * view to show the products and, when success is set, stamps the end time and reports through
 * payManager.onOrderResult.
 */
package app.recharge;

import app.chance.CommonUtils;
import app.recharge.cache.ProductCache;
import com.torrovex.money.RechargePresenter;
import pay.base.BasePayHandler;
import pay.callback.PayHelperMarker;
import pay.core.PayDispatcher;
import pay.core.process.PayProcessManager;
import pay.product.SkuDetail;

import java.util.Collection;

public class RechargeResultTask implements Runnable {

    public final RechargePresenter presenter;
    public final boolean success;

    public final int errorCode;
    public final String errorMessage;

    /**
     * errorCode takes the skuType argument and is compared with 102 in run.
     */
    public RechargeResultTask(RechargePresenter presenter, boolean success, int skuType, String msg) {
        this.presenter = presenter;
        this.success = success;
        this.errorCode = skuType;
        this.errorMessage = msg;
    }

    @Override
    public void run() {
        if (presenter.productInfo != null) {
            CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: save to cache", true);
            ProductCache cache = ProductCache.CacheHolder.INSTANCE;

            RechargePresenter pre = presenter;
            ListResult info = pre.productInfo;
            BasePayHandler payManager = pre.payManager;
            Collection<SkuDetail> skuDetails = null;
            if (payManager != null) {
                int channelType = payManager.getChannelType();
                PayDispatcher dispatcher = payManager.processManager;
                if (dispatcher != null) {
                    PayProcessManager processManager = dispatcher.manager;
                    // A missing process manager is reported through the dispatcher's callback with
                    // codes 130000 and 2310007. The products are then cached with null SKU
                    // details.
                    if (processManager == null) {
                        PayHelperMarker marker = dispatcher.callback;
                        if (marker != null) {
                            marker.onError(130000, 2310007, "getAllSkuDetails error :basePayProcessMgr is null");
                        }
                    } else {
                        skuDetails = processManager.getAllSkuDetails();
                    }
                }
                // Caching needs a pay handler for the channel type, so nothing is saved when
                // payManager is null, even if productInfo is set.
                cache.saveProducts(channelType, info, skuDetails);
            }
        }
        if (presenter.pageView != null) {
            presenter.pageView.showPage(presenter.productInfo, true);
        }
        if (success) {
            presenter.rechargeStats.endTime = System.currentTimeMillis();
            if (presenter.payManager != null) {
                // errorCode 102 is reported as a positive result with zero codes. Any other value
                // is reported as not successful, with code 4101, the errorCode and errorMessage.
                if (errorCode != 102) {
                    presenter.payManager.onOrderResult(false, presenter.rechargeStats, 4101, errorCode, 0, 0,
                            "Failed to get a list of available goods from Google A.", errorMessage);
                } else {
                    presenter.payManager.onOrderResult(true, presenter.rechargeStats, 0, 0, 0,0, null, null);
                }
            }
        }

    }
}
