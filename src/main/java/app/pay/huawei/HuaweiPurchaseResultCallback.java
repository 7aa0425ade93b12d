/*
 * Handles the result of a Huawei purchase. With callback status 1, the tracker is completed as
 * successful, the reply is parsed with Gson into an HWPurchaseResult, and the outcome is handled
 * on the main thread. There, server status 200 credits the gold to the pay listener and consumes
 * the purchase, status 50 only consumes it, and any other status is reported as 18002. A missing
 * listener, an empty reply and a failed callback status are reported as 18101, 18001 and 18003.
 */
package app.pay.huawei;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrovex.money.huawei.HWPurchaseResult;

import app.recharge.ResultCallback;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

/**
 * 支付结果的后续处理回调
 * 包括支付状态的上报
 */
public class HuaweiPurchaseResultCallback implements ResultCallback {
    public final HuaweiPayManager manager;
    public final PurchaseCallback listener;
    public final PayOrderInfo product;

    public HuaweiPurchaseResultCallback(HuaweiPayManager manager, PurchaseCallback listener, PayOrderInfo product) {
        this.manager = manager;
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onEvent(int status, Object response) {
        // The listener is checked first, so a status-1 reply without a listener is reported as
        // 18101 and the tracker is not completed.
        if (listener == null) {
            // 支付逻辑从未被初始化过 不应该进入支付回调流程
            manager.reportError(
                1,
                18101L,
                18101L,
                0, 0,
                null,
                product
            );
        } else if (1 == status) {
            // 支付回调的成功路线
            manager.billingReporter.complete(true, 0, 0, 0, 0, null, null);
            // The tracker is completed before the reply is checked, so an empty reply is reported
            // as 18001 after completion.
            if (null == response || TextUtils.isEmpty(response.toString())) {
                manager.reportError(
                    1,
                    18001L,
                    18001L,
                    0, 0,
                    null,
                    product
                );
                return;
            }
            Gson gson = new Gson();
            HWPurchaseResult result = null;
            try {
                result = gson.fromJson(response.toString(), HWPurchaseResult.class);
            } catch (Exception e) {
                // A parse failure leaves the result null, and the posted task then does nothing
                // because each of its branches needs a result.
                e.fillInStackTrace();
            }
            final HWPurchaseResult purchaseResult = result;
            // The follow-up runs through the manager's main-thread handler, so the consume and
            // listener calls happen on the main thread.
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    /*--------------------------------------------- 调用服务器接口确认支付结果区域 ---------------------------------------------*/
                    if (purchaseResult != null && purchaseResult.getStatus() == 200) {
                        // 在客户端与服务器同步结果的的时候 服务器返回支付成功
                        if (manager.payListener != null) {
                            HWPurchaseResult.Data data = purchaseResult.getData();
                            // Gold is credited only when the total is positive. With status 200
                            // and total_gold 0, nothing is credited but the purchase is still
                            // consumed.
                            if ((data != null) && (data.getTotal_gold() > 0)) {
                                int countGold = purchaseResult.getData().getTotal_gold();
                                // reportResult carries the server status, 200, as its second code.
                                manager.reportResult(true, 0, purchaseResult.getStatus(), 0, 0, null, product);
                                HuaweiPurchaseResultCallback.this.manager.payListener.onError(product.getProductId(), countGold);
                            }
                        }
                        // 去消耗订单
                        listener.consumesOrder();
                    } else if (purchaseResult != null && purchaseResult.getStatus() == 50) {
                        // 在客户端与服务器同步结果的的时候 服务器返回支付已经领取
                        listener.consumesOrder();
                    } else if (purchaseResult != null) {
                        // 在客户端与服务器同步结果的的时候 服务器返回支付验证错误
                        manager.reportError(
                            1,
                            18002L,
                            18002L,
                            manager.errorCode, 0,
                            null,
                            product
                        );
                    }
                }
            });
        } else {
            // 支付回调的失败路线
            manager.reportError(
                1, 18003L,
                18003L,
                manager.errorCode, 0,
                null,
                product
            );
        }
    }
}
