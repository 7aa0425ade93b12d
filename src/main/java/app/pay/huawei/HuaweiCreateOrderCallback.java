/*
 * Handles the server reply to the Huawei create-order request sent by
 * HuaweiPayManager.startPayment. The reply text is parsed with Gson into an
 * HWCreateServerOrderResult. On callback status 1, the order payload and its server order id are
 * copied onto the PayOrderInfo and the PurchaseCallback is asked to purchase. An empty reply is
 * reported as 15001, a missing listener or a failed status as 15003, and an unparsable result as
 * 15004.
 */
package app.pay.huawei;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrovex.money.huawei.HWCreateServerOrderResult;
import com.torrovex.money.huawei.HWOrderData;
import com.torrovex.money.huawei.HWPayload;

import app.recharge.ResultCallback;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

public final class HuaweiCreateOrderCallback implements ResultCallback {
    public final HuaweiPayManager manager;
    public final PayOrderInfo product;
    public final PurchaseCallback listener;

    public HuaweiCreateOrderCallback(HuaweiPayManager manager, PayOrderInfo product, PurchaseCallback listener) {
        this.manager = manager;
        this.product = product;
        this.listener = listener;
    }

    @Override
    public final void onEvent(int status, Object response) {
        HuaweiPayManager m = manager;
        PayOrderInfo i = product;
        PurchaseCallback l = listener;
        // This clears the payload stored by startPayment. HuaweiConsumeTask and
        // HuaweiPaySuccessTask restart payment with m.payload, so after this reply they pass an
        // empty string.
        m.payload = "";
        if (null == response || TextUtils.isEmpty(response.toString())) {
            /*--------------- 未从服务器端取得支付用参数 ---------------*/
            m.reportError(
                1,
                15001L,
                15001L,
                0, 0,
                null,
                i
            );
            return;
        }
        Gson gson = new Gson();
        HWCreateServerOrderResult result = null;
        try {
            // A parse exception is swallowed and leaves result null, which the status-1 branch
            // reports as 15004.
            result = gson.fromJson(response.toString(), HWCreateServerOrderResult.class);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // The listener is checked before the status, so a missing listener is reported as 15003
        // even for a successful reply.
        if (l == null) {
            m.reportError(
                1,
                15003L,
                15003L,
                0, 0,
                null,
                i
            );
        } else if (1 == status) {
            /*--------------- 华为支付链路正式开始 ---------------*/
            m.billingReporter.stransId = null;
            // The successful order creation is reported before the payload is applied to the
            // product.
            m.reportResult(true, 0, 0, 0, 0, null, i);
            if (null != result) {
                HWOrderData hOrderData = result.getData();
                if (hOrderData != null) {
                    // The payload is stored on the product even when null. Only a non-null payload
                    // is decoded into an HWPayload to obtain the server order id.
                    i.setPayLoad(hOrderData.getPayload());
                    if (hOrderData.getPayload() != null) {
                        HWPayload payload = new HWPayload(hOrderData.getPayload());
                        i.setServerOrderID(payload.mServerOrderID);
                    }
                }
                // purchase runs whenever the reply parsed, even when getData() returned null.
                l.purchase(false, i);
            } else {
                m.reportError(
                    1,
                    15004L,
                    15004L,
                    0, 0,
                    null,
                    i
                );
            }
        } else {
            // Create order failure 创建订单失败
            m.reportError(
                1,
                15003L,
                15003L,
                null != result ? result.status : 0, 0,
                null,
                i
            );
        }
    }
}
