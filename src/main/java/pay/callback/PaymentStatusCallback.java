package pay.callback;

import pay.model.PayResult;

/**
 * <b>GP状态更改回调类</b>
 */
public interface PaymentStatusCallback {

    /**
     * 支付状态回调
     *
     * @param cancel     状态码
     * @param payResult  支付结果数据
     */
      void onPaymentStatusListner(int cancel, PayResult payResult);

    /**
     * 关闭回调接口
     */
      void onDestroy();
}
