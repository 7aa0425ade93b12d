/*
 * Handles the server's answer to a query about an unfinished in-app order and decides how to
 * recover that order. onEvent reads the response as an ApiResponse carrying an OrderStatusInfo. A
 * server status of 2 hands the order to PayManager.settleOldOrder, and a status of 0 asks the
 * PurchaseCallback to consume the purchase. Problems go to PayManager.reportError with codes from
 * 17001 to 17006, and several failure paths also set the shared static PayManager.lastResultCode.
 * The error reports read parameter.isCreateRepairConsumeMode, so parameter must be non-null
 * whenever one is made.
 */
package app.google.pay;

import android.text.TextUtils;

import com.torrovex.money.google.GoogleParameter;

import app.common.helper.CommonHelper;
import app.recharge.ApiResponse;
import app.recharge.OrderStatusInfo;
import app.recharge.ResultCallback;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

/**
 * 尝试修复类回调
 */
public class GoogleIncompleteOrderCallback implements ResultCallback {

    public final PayManager m;
    public final GoogleParameter parameter;
    public final PayOrderInfo product;
    public final PurchaseCallback listener;

    public GoogleIncompleteOrderCallback(PayManager m, GoogleParameter parameter, PayOrderInfo product, PurchaseCallback listener){
        this.m = m;
        this.parameter = parameter;
        this.product = product;
        this.listener = listener;
    }

    @Override
    public void onEvent(int status, Object response) {
        // A response that is not an ApiResponse, or a null response, leaves apiResponse or info
        // null here instead of throwing. The null checks below send that case to the 17002 report.
        OrderStatusInfo info = null;
        ApiResponse apiResponse = null;
        try {
            apiResponse = (ApiResponse) response;
            info = (OrderStatusInfo) apiResponse.result;
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // This is the text form of the response that goes with each error report. Null stays null,
        // a String is used as is, and any failure while converting also leaves null.
        String responseString = null;
        try {
            responseString = response != null ? response.getClass().isAssignableFrom(String.class) ? (String) response : response.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apiStatus is the status inside the body, or 0 when no ApiResponse was read. status is
        // the callback's own result code, and only 1 is treated as success.
        int apiStatus = apiResponse == null ? 0 : apiResponse.status;
        if(1 == status) {
            // All six references must be present to go on. If any one is missing, including after
            // a failed cast above, a data format error is reported with lastResultCode 3.
            if (null != apiResponse && null != info && null != parameter && null != product && m.billingReporter != null && listener != null) {
                // Without a server order id, the listener is told directly with code -1 and no
                // error report is made.
                if (TextUtils.isEmpty(info.orderId)) {
                    PayManager.lastResultCode = -1;
                    listener.onError(-1, "mServerOrderID null");
                    return;
                }
                m.billingReporter.orderId = m.settlementResult.code;
                /*----------------------------------------------------服务器状态为2时完结订单------------------------------------------------------------------*/
                if (2 == info.status) {
                    m.reportState(true, 0, apiStatus, 0, 0, null, null, parameter);
                    // settleOldOrder returns 0 on success. Any other value, for example 5, becomes
                    // a numeric field of the 17004 report and also appears in its message.
                    int i = m.settleOldOrder(product, parameter, listener, 2);
                    if (0 != i) {
                        // 调用服务完结订单失败
                        m.reportError(1, 17004L, i, (long) apiStatus, 0,
                                CommonHelper.appendBoolStr(CommonHelper.appendThreeInt("(INAPP_OLD) Call service complete order failure ", i, " ("), parameter.isCreateRepairConsumeMode, ")"), responseString, parameter);
                    }
                    // Returning here keeps a settled order out of the reports that follow.
                    return;
                }
                /*---------------------------------------------调用Google支付接口尝试消耗订单--------------------------------------------------------------------------*/
                if (0 == info.status) {
                    /*------------记录消耗动作--------------*/
                    m.reportState(true, 0, apiStatus, 0, 0, null, null, parameter);
                    //开始调用Google支付接口消耗订单
                    m.reportState(true, 0, apiStatus, 0, 0, null, null, parameter);
                    // consumesOrder returns 0 on success. A non-zero code is stored in
                    // lastResultCode and reported as 17005, together with the API status.
                    int i = listener.consumesOrder();
                    if(0 != i){
                        PayManager.lastResultCode = i;
                        //调用Google接口出现问题
                        m.reportError(1, 17005L, i, (long) apiStatus, 0,
                                CommonHelper.appendBoolStr(CommonHelper.appendThreeInt("(INAPP_OLD) Call Google payment to complete order failure ", i, " ("), parameter.isCreateRepairConsumeMode, ")"), responseString,parameter);
                    }
                }
                //调用查询服务器接口时返回了其他状态码
                m.reportError(1, 17006L, apiStatus, (long) info.status, 0,
                        CommonHelper.appendBoolStr(CommonHelper.builderOfString("(INAPP_OLD) Failure to query order status from server side ").append(info.status).append(" ("), parameter.isCreateRepairConsumeMode, ")"), responseString, parameter);
            } else {
                // This runs when status is 1 but the body could not be read as an OrderStatusInfo
                // or a collaborator is missing.
                PayManager.lastResultCode = 3;
                //接口返回结构错误
                m.reportError(1, 17002L, apiStatus, 0, 0,
                        CommonHelper.appendBoolStr(CommonHelper.builderOfString("(INAPP_OLD) Error of data format returned from service inquiry of incomplete order. ("), parameter.isCreateRepairConsumeMode, ")"), responseString, parameter);
            }
        } else {
            // Any status other than 1 means the query itself failed, and lastResultCode 2 marks
            // that case.
            PayManager.lastResultCode = 2;
            //从服务器端查询待完结订单的时候服务器返回状态码错误
            m.reportError(1, 17001L, status, apiStatus, 0,
                    CommonHelper.appendBoolStr(CommonHelper.appendThreeInt("(INAPP_OLD) The wrong status was returned when the service was querying an incomplete order ", apiStatus, "("), parameter.isCreateRepairConsumeMode, ")"), responseString, parameter);
        }
    }
}
