/*
 * Payment manager that keeps a context, a debug flag, a status listener and a server listener, and
 * turns error reports into a PayResult for the status listener, or into a log line when none is
 * set. isDebug stays false until initPay sets it. destroy calls the status listener's onDestroy
 * and then clears both listeners, so later errorCallBack calls only log.
 */
package pay.core.process;

import android.content.Context;
import android.content.Intent;

import com.torrovex.push.common.utils.PushReportUtil;

import pay.callback.PayEventListener;
import pay.callback.PayExtraMarker;
import pay.callback.PaymentStatusCallback;
import pay.callback.PurchaseCallback;
import pay.model.PayResult;
import pay.model.PurchaseData;
import pay.product.Commodity;
import pay.product.SkuDetail;

import java.util.Collection;

public class PayProcessManager implements PurchaseCallback {
    /**
     * Created on the first errorCallBack and then reused: each call overwrites its fields, so a
     * listener that keeps the reference sees later values.
     */
    private PayResult paymentResponse;
    public PaymentStatusCallback mPaymentStatusListner;
    public PayEventListener mCallPayFromServer;
    public Context mContext;
    public PayContextFlags payContext;
    private boolean isDebug;

    public interface PayResultListener {
        void onPayResult(String sku, int code, PurchaseData purchaseData, Object extra, Object data);
        void onPayError(String sku, int code, PurchaseData purchaseData, Context context, Object data);
    }

    public interface PayServiceCallback {
        void onClientFailed(int code, Object obj);
        void onClientSucceeded(int code, Object obj);
        void onServiceDisconnected();
    }

    @Override //pay.callback.PurchaseCallback
    public void onError(int errorCode, String message) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Deprecated
    public void prepareSubscription(boolean subscribe, String orderId) {
    }

    @Deprecated
    private void stopSubscription() {
    }

    /**
     * Stores the context and debug flag for later use; the return value is always -1.
     */
    public int initPay(Context context, boolean isDebug) {
        mContext = context;
        this.isDebug = isDebug;
        return -1;
    }

    public void refreshCommoditys(Object obj, PayExtraMarker payResult) {
    }

    @Override
    public int purchase(boolean debug, PayOrderInfo payParams) {
        return -1;
    }

    public void stopConsume() {
    }

    public int startConsume(Commodity commodity) {
        return -1;
    }

    public void endPayment() {
    }


    /**
     * Copies sessionPayLoad to token, skuID to orderId, the data object to data and feedbackData
     * to resultCode, then hands fromProcessor and the result to the listener. Example:
     * errorCallBack(2, 7, "tok", "sku1", obj) delivers code 2 with resultCode 7 and orderId
     * "sku1".
     */
    public void errorCallBack(int fromProcessor, int feedbackData, String sessionPayLoad, String skuID, Object responseDataJSONObject) {
        if (mPaymentStatusListner != null) {
            if (paymentResponse == null) {
                paymentResponse = new PayResult();
            }
            paymentResponse.token = sessionPayLoad;
            paymentResponse.orderId = skuID;
            paymentResponse.data = responseDataJSONObject;
            paymentResponse.resultCode = feedbackData;
            mPaymentStatusListner.onPaymentStatusListner(fromProcessor, paymentResponse);
        } else {
            // int + String + int concatenates as text: fromProcessor 2, payload "abc" and
            // feedbackData 5 log "2abc5".
            PushReportUtil.log(fromProcessor + sessionPayLoad + feedbackData);
        }
        // This check is independent of the listener branch, so debug mode logs the error even
        // after it was delivered.
        if (isDebug) {
            PushReportUtil.log(fromProcessor + sessionPayLoad + feedbackData);
        }
        // stopConsume runs after every error report, whichever branch was taken.
        stopConsume();
    }

    public void setPaymentStatusListner(PaymentStatusCallback paymentStatusCallback) {
        mPaymentStatusListner = paymentStatusCallback;
    }

    public void setResponseCallBack(PayEventListener payEventListener) {
        mCallPayFromServer = payEventListener;
    }

    public SkuDetail findSkuDetail(String skuId) {
        return null;
    }

    public Collection<SkuDetail> getAllSkuDetails() {
        return null;
    }

    public void setPayContext(PayContextFlags payContextFlags) {
        payContext = payContextFlags;
    }

    public void destroy() {
        // Only the status listener gets onDestroy before being cleared; the server listener is
        // just dropped.
        if (mCallPayFromServer != null) {
            mCallPayFromServer = null;
        }
        if (mPaymentStatusListner != null) {
            mPaymentStatusListner.onDestroy();
            mPaymentStatusListner = null;
        }
    }

    public int repairUnFinishOrders(boolean enabled) {
        return -1;
    }

    @Override
    public int consumesOrder() {
        return 0;
    }
}
