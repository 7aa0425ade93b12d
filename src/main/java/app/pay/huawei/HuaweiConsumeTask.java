/*
 * Runs when HuaweiOrderStatusCallback posts it to the main thread after a status query that did
 * not return status 1. If the parameter marks the order as not yet consumed, payment starts again
 * with the payload and extra info saved on HuaweiPayManager. Otherwise a failed payment is
 * reported for the product, but only while a pay listener is registered.
 */
package app.pay.huawei;

import com.torrovex.money.huawei.HuaweiParameter;

import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

public final class HuaweiConsumeTask implements Runnable {
    public final HuaweiPayManager manager;
    public final PurchaseCallback listener;
    public final HuaweiParameter parameter;
    public final PayOrderInfo product;

    public HuaweiConsumeTask(HuaweiPayManager manager, HuaweiParameter parameter, PayOrderInfo product, PurchaseCallback listener) {
        this.manager = manager;
        this.parameter = parameter;
        this.product = product;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HuaweiPayManager m = manager;
        HuaweiParameter p = parameter;
        PayOrderInfo i = product;
        PurchaseCallback l = this.listener;
        if (p.getIsUnConsumesOrder()) {               // 未消耗订单时重新发起支付
            m.startPayment(i, p, m.payload, m.extraInfo, l);
        } else {
            if (m.payListener != null) {
                // The repair-consume flag is copied onto the shared report parameter before
                // reportPayment sends it.
                m.reportParameter.setIsRepairConsumeMode(p.mIsRepairConsumeMode);
                m.reportPayment(false, product.getProductId(), null, 0, 0, 0, 0, 0, null, null);
            }
        }
    }
}
