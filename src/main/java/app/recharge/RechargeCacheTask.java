/*
 * Applies a fetched product list to the presenter. On result code 1 with a list, the list becomes
 * the presenter's productInfo, is saved to the product cache under the request id, and a detail
 * request follows. In every case the page view, if attached, is then shown with the presenter's
 * current productInfo, which after a failure may still be the previous list.
 */
package app.recharge;

import app.chance.CommonUtils;
import app.recharge.cache.ProductCache;

import com.torrovex.money.RechargePresenter;

public final class RechargeCacheTask implements Runnable {

    public final RechargePresenter presenter;
    public final int resultCode;
    public final ListResult cacheItem;
    public final int requestId;

    public RechargeCacheTask(RechargePresenter presenter, int resultCode, ListResult cacheItem, int requestId) {
        this.presenter = presenter;
        this.resultCode = resultCode;
        this.cacheItem = cacheItem;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        RechargePresenter presenter = this.presenter;
        int resultCode = this.resultCode;
        ListResult cacheItem = this.cacheItem;
        int requestId = this.requestId;

        if(resultCode == 1 && cacheItem != null) {

            // Assigned before saving, so the cache and the page both receive the new list.
            presenter.productInfo = cacheItem;

            CommonUtils.logIfEnabled("RechargePresenter", "[Recharge] Fragment: save to cache1111111", true);
            ProductCache cache = ProductCache.CacheHolder.INSTANCE;
            cache.saveProducts(requestId, presenter.productInfo, null);

            presenter.requestCommodityDetails(true);
        }

        if(presenter.pageView != null)
            presenter.pageView.showPage(presenter.productInfo, false);
    }
}
