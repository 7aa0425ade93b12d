/*
 * Runs when HuaweiOrderStatusCallback posts it to the main thread after the server returned an
 * OrderInfo, and passes that OrderInfo's gold count to the pay listener. When the parameter marks
 * an unconsumed order, it then restarts payment with the saved payload and extra info. Otherwise
 * it sends a successful payment report carrying the OrderInfo.
 */
package app.pay.huawei;

import com.torrovex.money.huawei.HuaweiParameter;

import app.recharge.order.OrderInfo;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

public final class HuaweiPaySuccessTask implements Runnable {
    public final HuaweiPayManager manager;
    public final PayOrderInfo product;
    public final OrderInfo result;
    public final HuaweiParameter parameter;
    public final PurchaseCallback listener;

    public HuaweiPaySuccessTask(HuaweiPayManager manager, PayOrderInfo product, OrderInfo result, HuaweiParameter parameter, PurchaseCallback listener) {
        this.manager = manager;
        this.product = product;
        this.result = result;
        this.parameter = parameter;
        this.listener = listener;
    }

    @Override
    public final void run() {
        /*------------------------------------ 通知支付成功 ---------------------------------------*/
        HuaweiPayManager m = manager;
        PayOrderInfo i = product;
        OrderInfo info = result;
        HuaweiParameter p = parameter;
        PurchaseCallback l = listener;
        // payListener.onError receives the product id and the finanGolds value, which
        // HuaweiOrderStatusCallback has already checked to be non-negative.
        if (m.payListener != null) {
            m.payListener.onError(i.getProductId(), info.finanGolds);
        }
        if (p.getIsUnConsumesOrder()) {
            // 未消耗订单时重新发起支付
            m.startPayment(i, p, m.payload, m.extraInfo, l);
        } else {
            // 通知支付成功
            m.reportParameter.setIsRepairConsumeMode(p.mIsRepairConsumeMode);
            // Success is reported with the OrderInfo as the payment result, after the
            // repair-consume flag has been copied to the shared report parameter.
            m.reportPayment(true, product.getProductId(), info, 0, 0, 0, 0, 0, null, null);
        }
    }
}
