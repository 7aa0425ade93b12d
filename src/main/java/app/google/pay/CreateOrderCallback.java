/*
 * Handles the server's reply to a create-order request for a one-off Google purchase and, if it
 * succeeded, starts the store purchase. The reply is cast to an ApiResponse carrying an OrderInfo,
 * and a text form of the raw data is kept for error reports. Three checks can end the call with a
 * PayManager error report: a result code other than 1, missing response data, or a missing
 * tracker, order or executor. On success, the product, order and transaction ids are copied onto
 * the shared tracker, the tracker is advanced to step 6, and the order info is filled in before
 * the executor's purchase is called, whose result lands in the static PayManager.lastResultCode.
 */
package app.google.pay;

import com.torrovex.money.google.GoogleParameter;

import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;
import app.recharge.ApiResponse;
import app.recharge.OrderInfo;
import app.recharge.PayProcessTracker;
import app.recharge.ResultCallback;

/**
 * Built by GooglePayChannel.doConsumeOrder in its older flow and wrapped in a CallbackForwarderOne
 * for the PayOrderRequest reply.
 */
public class CreateOrderCallback implements ResultCallback {

    public final PayManager processor;
    public final GoogleParameter parameter;
    public final PayOrderInfo purchaseData;
    public final PurchaseCallback executor;

    public CreateOrderCallback(PayManager processor, GoogleParameter parameter, PayOrderInfo purchaseData, PurchaseCallback executor) {
        this.processor = processor;
        this.parameter = parameter;
        this.purchaseData = purchaseData;
        this.executor = executor;
    }

    @Override
    public void onEvent(int resCode, Object data) {
        ApiResponse resp = null;
        OrderInfo info = null;

        // Cast failures are only logged, so resp or info stay null and the null check below
        // reports them; an ApiResponse whose result is not an OrderInfo leaves resp set and info
        // null.
        try {
            resp = (ApiResponse) data;
            info = (OrderInfo) resp.result;
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String datastr = null;

        // datastr is only for error reports: a String is used as is, any other object through
        // toString, and null data leaves it null.
        try {
            if (data != null) {
                if (data.getClass().isAssignableFrom(String.class)) {
                    datastr = (String) data;
                } else {
                    datastr = data.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only 1 counts as success here; any other code is reported as 16001 together with the
        // response status, or 0 when no ApiResponse was parsed.
        if (resCode != 1) {
            processor.reportError(1, 16001L, resCode,
                    (null == resp ? 0 : resp.status), 0, "(INAPP_OLD) Creating an order responds to the wrong state " + resCode,
                    datastr, parameter);

            return;
        }

        if (null == resp || null == info) {
            processor.reportError(1, 16002L,
                    (null == resp ? 0 : resp.status), 0, 0, "(INAPP_OLD) Create order to respond to wrong data.", datastr, parameter);

            return;
        }

        // 状态跟踪者
        PayProcessTracker tracker = processor.billingReporter;
        if (null == tracker || null == purchaseData || null == executor) {
            processor.reportError(1, 15006L, PayManager.lastResultCode,
                    (null == resp ? 0 : resp.status), 0, "(INAPP) Unable to start Google payment service for internal purchase " + PayManager.lastResultCode,
                    datastr, parameter);

            return;
        }

        // The ids are written to the tracker before the purchase starts, so every later report in
        // this order carries them.
        tracker.productId = info.productId;
        tracker.orderId = info.orderId;
        tracker.stransId = info.transactionId;

        processor.reportState(true, 0, 0, 0, 0, null, null, parameter);

        // advance step
        processor.billingReporter.advanceStep(6);

        // The executor reads the product id and server order id from purchaseData, so they must be
        // set before purchase is called.
        purchaseData.setProductId(info.productId);
        purchaseData.setServerOrderID(info.orderId);

        // A result of 0 means the purchase was started; any other value is reported as 16003.
        int result = executor.purchase(false, purchaseData);

        // Stored statically, so failure reports elsewhere (15006 here, 15007 in
        // PayloadOrderCallback) show the most recent purchase result.
        PayManager.lastResultCode = result;

        if (result != 0) {
            processor.reportError(1, 16003L, result,
                    (null == resp ? 0 : resp.status), 0, "(INAPP_OLD) Unable to start Google payment service for internal purchase "
                            + PayManager.lastResultCode,
                    datastr, parameter);
        }
    }
}
