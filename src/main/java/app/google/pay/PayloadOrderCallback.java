/*
 * Handles the reply to the order-code request sent by GooglePayChannel.doStartPayment. When the
 * result code is 1, it checks the tracker, order info and executor (reporting 15007 if any is
 * missing). It then reads the code at data.data.code in the JSON reply, stores a payload built
 * from the parameter's payload version code and that code, sets the code as the server order id,
 * and has PayManager consume the in-app order. Any other result code falls back to
 * PayManager.createOrder.
 */
package app.google.pay;

import com.torrovex.money.google.GoogleParameter;

import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;
import app.recharge.PayProcessTracker;
import app.recharge.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadOrderCallback implements ResultCallback {

    public final PayManager processor;
    public final PayOrderInfo purchaseData;
    /**
     * Passed unchanged to consumeInAppOrder; GooglePayChannel uses 2.
     */
    public final int settleType;
    public final PurchaseCallback executor;
    public final GoogleParameter parameter;

    public PayloadOrderCallback(PayManager processor, PayOrderInfo purchaseData,
                              PurchaseCallback executor, GoogleParameter parameter, int settleType) {
        this.processor = processor;
        this.purchaseData = purchaseData;
        this.executor = executor;
        this.parameter = parameter;
        this.settleType = settleType;
    }


    @Override
    public void onEvent(int resCode, Object data) {
        boolean success = resCode == 1;
        if (success) {
            // 状态跟踪者
            PayProcessTracker tracker = processor.billingReporter;
            if (null == tracker || null == purchaseData || null == executor) {
                processor.reportError(1, 15007L, PayManager.lastResultCode, resCode, 0,
                        "(INAPP) Unable to start Google payment service for internal purchase " + PayManager.lastResultCode, "", parameter);

                return;
            }

            // A successful reply with null data ends the call without consuming or falling back.
            if (data != null) {
                try {
                    JSONObject object = new JSONObject(data.toString());
                    // Both nested "data" objects and the "code" key must exist; a missing one
                    // throws JSONException, which is logged, and the order is not consumed.
                    object = object.getJSONObject("data").getJSONObject("data");
                    Object code = object.get("code");

                    // The same code value is written into the payload string and used as the
                    // server order id.
                    String payLoadStr = "{\"c\":{\"v\":\"" + parameter.getPlVCode() +"\"},\"i\":\"\",\"s\":{\"c\":\"" + code.toString() + "\",\"v\":\"\"}}";
                    purchaseData.setPayLoad(payLoadStr);
                    purchaseData.setServerOrderID(code.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                processor.consumeInAppOrder(purchaseData, parameter, executor, settleType);
            }
        } else {
            // The fallback reuses the error message, transaction id and token that doStartPayment
            // stored on the processor.
            processor.createOrder(purchaseData, parameter, processor.lastErrorMessage, processor.lastTransactionId, processor.purchaseToken, "", executor);
        }

    }
}
