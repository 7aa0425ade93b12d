/*
 * Handles the client's consume response for one purchase. A failed or token-less response goes to
 * BillingCallback with code 73001 or 73000, and a token that differs from orderId is only
 * reported. When the token matches, extra is cast to GPPayManagerImpl, the current step is ended
 * and local payment data is refreshed. The flags in impl.parameter choose the path: a silent
 * repair continues pending orders or restarts payment, an order repair restarts payment and
 * consumes, and a plain consume stops payment. stopConsume is called with codes 20001 to 20003
 * when the refresh fails.
 */
package google.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.torrovex.push.common.utils.PushReportUtil;
import com.zentetec.google.GPPayManagerImpl;

import pay.callback.PayEventListener;

/**
 * 消耗结果回调实现类
 */
public class ConsumeResponseHandler extends BillingManager.ConsumeTask {

    public ConsumeResponseHandler(BillingManager manager, String productId, String purchaseToken, String orderId, Object extra,
                                     BillingManager.BillingCallback callback) {
        // Qualified superclass call needed because ConsumeTask is an inner class of
        // BillingManager.
        manager.super(productId, purchaseToken, orderId, extra, callback);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // extra must be the GPPayManagerImpl that started the consume; it is cast below.
        if (callback == null) {
            return ;
        }
        // A null result maps to -1 and falls into the default branch.
        int code = billingResult == null ? -1
                : billingResult.getResponseCode();
        switch (code) {
            case BillingClient.BillingResponseCode.OK:
                // Here the purchaseToken parameter is the one the client returned;
                // this.purchaseToken is the stored one that is passed to the callback.
                if (purchaseToken == null || purchaseToken.isEmpty()) {
                    callback.onConsumeResult(
                            73000, code, "GPB_CONSUME_RESPONSE BUT PURCHASE TOKEN IS EMPTY OR NULL!!!",
                            productId, this.purchaseToken, orderId, extra
                    );
                } else if (!purchaseToken.contentEquals(orderId)) {
                    PushReportUtil.reportError(new StringBuilder("GPB_CONSUME_RESPONSE BUT PURCHASE TOKEN IS DIFFERENT(")
                            .append(orderId).append("/").append(purchaseToken).append(")")
                            .toString());
                } else {
                    // 消耗成功: 按当前修复模式刷新本地数据
                    GPPayManagerImpl impl = (GPPayManagerImpl) extra;
                    // Runs before the null-parameter check, so the current step is ended even if
                    // the refresh below is skipped.
                    impl.endStep(true, 0L, 0L, 0L, 0L, null, null);
                    // The refresh runs only when this check returns false.
                    if (!impl.chekCoreNullParameters(444013)) {
                        if (impl.parameter.isRepairConsumeMode) {
                            if (impl.mSilenceRepairInAppOrders != null
                                    && !impl.mSilenceRepairInAppOrders.isEmpty()) {
                                // Pending silent-repair orders take priority; payment is restarted
                                // only once that collection is null or empty.
                                impl.continueRepairUnFinishOrders();
                            } else {
                                impl.code = ((PayEventListener) impl.mCallPayFromServer)
                                        .startPayment(false, impl.parameter, impl);
                                if (impl.code != 0) {
                                    // code is OK (0) on this path, so the message ends in 0. The
                                    // failure is identified by 20001, not by the response code.
                                    impl.stopConsume(productId, 1, 20001L, code, 0L,
                                            "(CONSUME) Silent repair mode: failed to refresh local data " + code,
                                            null);
                                }
                            }
                        } else if (impl.parameter.isCreateRepairConsumeMode) {
                            impl.refreshPaymentID();
                            impl.parameter.setIsStopPayment(false);
                            // The current SKU becomes the pending SKU before payment is restarted.
                            impl.parameter.setPendingSkuID(impl.parameter.getSkuID());
                            impl.code = ((PayEventListener) impl.mCallPayFromServer)
                                    .startPayment(false, impl.parameter, impl);
                            // This overwrites impl.code, so only the consumeOrder result
                            // decides whether stopConsume is called.
                            impl.code = ((PayEventListener) impl.mCallPayFromServer)
                                    .consumeOrder(false, impl.parameter, impl);
                            if (impl.code != 0) {
                                impl.stopConsume(productId, 1, 20002L, code, 0L,
                                        "(CONSUME) Order repair mode: failed to refresh local data " + code,
                                        null);
                            }
                            // Cleared whatever the outcome, so the next successful consume takes
                            // the repair or plain path.
                            impl.parameter.isCreateRepairConsumeMode = false;
                        } else {
                            // In the plain path the stop-payment flag is set before the refresh,
                            // the reverse of the order-repair path.
                            impl.parameter.setIsStopPayment(true);
                            impl.code = ((PayEventListener) impl.mCallPayFromServer)
                                    .startPayment(false, impl.parameter, impl);
                            if (impl.code != 0) {
                                impl.stopConsume(productId, 1, 20003L, code, 0L,
                                        "(CONSUME) failed to refresh local data " + code, null);
                            }
                        }
                    }
                }
                break;
            default:
                // The orderId slot receives the returned token when one exists and falls back to
                // orderId only when the token is null.
                callback.onConsumeResult(
                        73001, code, null, productId, this.purchaseToken,
                        purchaseToken == null ? orderId : purchaseToken,
                        extra
                );
                break;
        }
    }
}
