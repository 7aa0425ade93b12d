/*
 * Routes the server's answer to a Huawei order status query. A callback status of 1 with an
 * OrderInfo in the ApiResponse posts HuaweiPaySuccessTask to the main thread, and any other status
 * posts HuaweiConsumeTask there instead. Missing data or collaborators are reported through
 * HuaweiPayManager.reportError.
 */
package app.pay.huawei;

import com.torrovex.money.huawei.HuaweiParameter;

import app.recharge.ApiResponse;
import app.recharge.ResultCallback;
import app.recharge.order.OrderInfo;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

public final class HuaweiOrderStatusCallback implements ResultCallback {
    public final HuaweiPayManager manager;
    public final PayOrderInfo product;
    public final PurchaseCallback listener;
    public final HuaweiParameter parameter;

    public HuaweiOrderStatusCallback(HuaweiPayManager manager, PayOrderInfo product, PurchaseCallback listener, HuaweiParameter parameter) {
        this.manager = manager;
        this.product = product;
        this.listener = listener;
        this.parameter = parameter;
    }

    @Override
    public final void onEvent(int status, Object response) {
        HuaweiPayManager m = manager;
        PayOrderInfo i = product;
        PurchaseCallback l = listener;
        HuaweiParameter p = parameter;
        OrderInfo info = null;
        try {
            // The instanceof checks mean a null or wrongly typed response leaves info null instead
            // of throwing.
            if (response instanceof ApiResponse) {
                Object object = ((ApiResponse) response).result;
                if (object instanceof OrderInfo) {
                    info = (OrderInfo) object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (1 == status) {
            if (null == info) {
                // m.errorCode carries an earlier failure into this report, such as the -11 set by
                // HuaweiPayloadTask.
                m.reportError(1, 18102L, 18102L, m.errorCode, 0, null, i);
            } else {
                // The posted task and any payment restart rely on the tracker, listener and report
                // parameter, so each must be present before posting.
                if (m.billingReporter == null || l == null || m.reportParameter == null) {
                    m.reportError(1, 15005L, 15005L, 0, 0, null, i);
                    return;
                }
                // Only a non-negative gold count posts the success task. A negative value ends the
                // call with no report.
                if (info.finanGolds >= 0) {
                    m.mainHandler.post(new HuaweiPaySuccessTask(m, i, info, p, l));
                }
            }
        } else {
            if (m.billingReporter == null || l == null || m.reportParameter == null) {
                m.reportError(1, 15006L, 15006L, 0, 0, null, i);
                return;
            }
            // A failed status still goes to HuaweiConsumeTask, which either restarts payment or
            // reports the failure.
            m.mainHandler.post(new HuaweiConsumeTask(m, p, i, l));
        }
    }
}
