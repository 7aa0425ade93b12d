/*
 * Caches the product lists fetched from the server, one for common channels and one for Huawei,
 * and picks between them by channel code. requestProducts sends list requests only for a logged-in
 * user, stores successful replies through saveProducts, and hands each reply to an optional
 * listener. saveProducts fills each commodity's price text either from text already marked
 * refreshed or from a matching SKU detail. findProductById searches the list for the current
 * channel. The single instance is created eagerly inside the nested holder class.
 */
package app.recharge.cache;

import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.google.android.gms.common.util.BiConsumer;
import com.ralviria.recordlib.service.util.KewlLiveLogger;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import pay.product.Commodity;
import pay.product.SkuDetail;
import app.recharge.GiftListRequest;
import app.recharge.GiftListV2Request;
import app.recharge.ListResult;
import pay.base.BasePayHandler;
import pay.base.PayChannel;

import java.util.Collection;

public class ProductCache {

    /**
     * Set by saveProducts for every code not treated as Huawei; it stays null until the first
     * save.
     */
    public ListResult normalProducts;
    /**
     * Set by saveProducts for Huawei channel codes; it stays null until the first save.
     */
    public ListResult huaweiProducts;

	public static class CacheHolder {
		public static ProductCache INSTANCE = new ProductCache();
	}

	private ProductCache() {
	}

	/**
	 * Returns the first commodity whose productId equals id in the current channel's list. It
	 * returns null when there is no list or no match, and also when any exception is thrown, such
	 * as a commodity with a null productId.
	 */
	public Commodity findProductById(String id) {
		try {
            ListResult result = CacheHolder.INSTANCE.getProducts(PayChannel.getChannelCode());

			if (result != null && result.items != null && result.items.size() > 0) {
				for (Commodity commodity : result.items) {
					if (commodity.productId.equals(id)) {
						return commodity;
					}
				}
			}
		} catch (Exception e) {
		}

		return null;
	}
	
	public ListResult getProducts(int channelCode) {
        // The common check runs first, so a code that passes both checks gets the normal list; a
        // code that passes neither gets null.
        if (BasePayHandler.isCommonChannel(channelCode)) {
            return normalProducts;
        }

        if (BasePayHandler.isHuaweiChannel(channelCode)) {
            return huaweiProducts;
        }

        return null;
	}

	public void requestProducts(final BiConsumer<Boolean, ListResult> listener) {
	    if (!UserAccountManager.instance.isLoggedIn()) {
            KewlLiveLogger.log("[Recharge] cache: prepare to request productInfo, but not login, do nothing!");
            return;
        }

        KewlLiveLogger.log("[Recharge] cache: start request productInfo");

        // When channel 300 is enabled, only its GiftListRequest is sent and the method returns,
        // skipping the V2 and Huawei requests.
        if (BasePayHandler.isChannelEnabled(300)) {
            GiftListRequest request = new GiftListRequest(300, new ResultCallback() {
                @Override
                public void onResult(int resCode, Object objResult) {
                    KewlLiveLogger.log("[Recharge] cache: on request resonse, result=" + resCode + ", objParam=" + objResult);
                    if (resCode == 1 && objResult instanceof ListResult) {
                        ListResult data = (ListResult) objResult;

                        // 缓存起来
                        KewlLiveLogger.log("[Recharge] cache: save to cache");
                        saveProducts(300, data, null);

                        if (listener != null) {
                            listener.accept(true, data);
                        }
                    } else {
                        // The first argument is true on failure as well, so listeners tell failure
                        // apart only by the null list.
                        if (listener != null) {
                            listener.accept(true, null);
                        }

                        KewlLiveLogger.log("[Recharge] cache: response faild, do not save");
                    }
                }
            }, false);

            HttpManager.getInstance().sendMessage(request);

            return;
        }

        // The V2 request for channel 1 and the optional Huawei request run independently, so the
        // listener can be called twice, in either order.
        GiftListV2Request request = new GiftListV2Request(1, new ResultCallback() {
			@Override
			public void onResult(int resCode, Object objResult) {
                KewlLiveLogger.log("[Recharge] cache: on request resonse, result=" + resCode + ", objParam=" + objResult);
			    if (resCode == 1 && objResult instanceof ListResult) {
					ListResult data = (ListResult) objResult;
					
					// 缓存起来
					KewlLiveLogger.log("[Recharge] cache: save to cache");
					saveProducts(1, data, null);

					if (listener != null) {
						listener.accept(true, data);
					}
                } else {
                    if (listener != null) {
                        listener.accept(true, null);
                    }
                    KewlLiveLogger.log("[Recharge] cache: response faild, do not save");
				}
			}
		});

		HttpManager.getInstance().sendMessage(request);

		if (BasePayHandler.isChannelEnabled(360)) {
            GiftListV2Request huaweirequire = new GiftListV2Request(360, new ResultCallback() {
                @Override
                public void onResult(int resCode, Object objResult) {
                    KewlLiveLogger.log("[Recharge] cache huawei pay: on request resonse, result=" + resCode + ", objParam=" + objResult);
                    if (resCode == 1 && objResult instanceof ListResult) {
                        ListResult data = (ListResult) objResult;

                        // 缓存起来
                        KewlLiveLogger.log("[Recharge] cache huawei pay: save to cache");
                        saveProducts(360, data, null);

                        if (listener != null) {
                            listener.accept(true, data);
                        }
                    } else {
                        if (listener != null) {
                            listener.accept(true, null);
                        }

                        KewlLiveLogger.log("[Recharge] cache: huawei pay response faild, do not save");
                    }
                }
            });

            HttpManager.getInstance().sendMessage(huaweirequire);
        }
	}
	
	/**
	 * Null data is ignored and the previous list stays. Reply handlers pass null skus, so only
	 * commodities already marked refreshed keep price text. For example, an unflagged commodity
	 * "p1" with a SKU detail priced "$0.99" gets that text and is flagged.
	 */
	public void saveProducts(int channelCode, ListResult data, Collection<SkuDetail> skus) {
        if (data == null) {
            return;
        }

	    if (BasePayHandler.isHuaweiChannel(channelCode)) {
            if (data.items != null) {
                int size = data.items.size();
                for (Commodity commodity : data.items) {
                    if (commodity == null) {
                        continue;
                    }
                    String money = null;
                    if (commodity.refreshMoneyDesc) {
                        money = commodity.moneyDesc;
                    } else {
                        if (skus != null && !skus.isEmpty()) {
                            // The loop does not stop at a match, so the last matching SKU detail's
                            // price wins.
                            for (SkuDetail detail : skus) {
                                if (detail != null && TextUtils.equals(detail.sku, commodity.productId)) {
                                    money = detail.price;
                                }
                            }
                        }
                    }

                    // A commodity with no price text is left unflagged, so a later save with SKU
                    // details can still fill it.
                    if (TextUtils.isEmpty(money)) {
                        continue;
                    }

                    commodity.moneyDesc = money;
                    commodity.refreshMoneyDesc = true;
                }

                KewlLiveLogger.log("[Recharge] cache: setProductInfo for HUAWEI, commodity size=" + size);
            }

            // The list is stored even when its items are null.
            this.huaweiProducts = data;
        } else {
            int size = 0;
            if (data.items != null) {
                size = data.items.size();
                for (Commodity commodity : data.items) {
                    if (commodity == null) {
                        continue;
                    }
                    String money = null;
                    if (commodity.refreshMoneyDesc) {
                        money = commodity.moneyDesc;
                    } else {
                        if (skus != null && !skus.isEmpty()) {
                            for (SkuDetail detail : skus) {
                                if (detail != null && TextUtils.equals(detail.sku, commodity.productId)) {
                                    money = detail.price;
                                }
                            }
                        }
                    }

                    if (TextUtils.isEmpty(money)) {
                        continue;
                    }

                    commodity.moneyDesc = money;
                    commodity.refreshMoneyDesc = true;
                }
            }

            // The logged size stays 0 when the list has no items.
            KewlLiveLogger.log("[Recharge] cache: setProductInfo, commodity size=" + size);

            this.normalProducts = data;
        }
	}
}
