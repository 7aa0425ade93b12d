/*
 * Handles the server's reply after a subscription is consumed on the server side. A callback
 * status of 1 with an ApiResponse whose status is 200 counts as success: the SKU is stored as
 * PayManager.pendingOrderId, order listeners are notified, and a consume result is reported.
 * Anything else reports error 26001 with the raw response text.
 */
package app.google.pay;

import com.torrovex.money.google.GoogleParameter;

import app.common.helper.CommonHelper;
import app.recharge.ApiResponse;
import app.recharge.ResultCallback;
import pay.core.process.PayOrderInfo;

/**
 * 订阅消耗订单回调
 */
public class GoogleSubscribeConsumeCallback implements ResultCallback {

    public final PayManager m;
    public final PayOrderInfo product;
    public final GoogleParameter parameter;

    public GoogleSubscribeConsumeCallback(PayManager m, GoogleParameter parameter, PayOrderInfo product) {
        this.m = m;
        this.parameter = parameter;
        this.product = product;
    }

    @Override
    public void onEvent(int status, Object response) {
        boolean result = false;
        ApiResponse apiResponse = null;
        try {
            if (1 == status) {
                result = true;
            } else {
                result = false;
            }
            apiResponse = (ApiResponse) response;
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // parameter is read here without any check, so it must be non-null.
        boolean _isCreatePay = parameter.isCreatePay;
        // Both checks are needed. With status 1 and an API status of 500, the else branch runs and
        // reports 26001 while result is still true.
        if (result && apiResponse != null && 200 == apiResponse.status) {
            m.pendingOrderId = product.getSkuID();
            PayManager.notifyOrderListener(m, product.getSkuID(), false, parameter.isCreateRepairMode);
            PayManager.reportConsumeResult(m, result, null, null, 0, 2L, 0, 0, 0, null, null, null, parameter);
        } else {
            String data = null;
            try {
                data = response != null ? response.getClass().isAssignableFrom(String.class) ? (String) response : response.toString() : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // pendingOrderId is set to the SKU on both branches before the result is reported.
            m.pendingOrderId = product.getSkuID();
            PayManager.reportConsumeResult(m, result, null, null, 0, 2L, 26001L, status, 0, null,
                    CommonHelper.concatIntSuffix("(SUBS) Failed to consume subscriptions from server side ", status), data, parameter);
        }
    }

}
