/*
 * Continues a subscription purchase once the server has answered the create-order request. onEvent
 * checks the callback status, the ApiResponse with its OrderIdInfo, and that PayManager has a
 * billing reporter and order listener. It then records the server order id and builds a receipt
 * payload from the current user id and that order id. It stores the payload and the server-chosen
 * product id on the PayOrderInfo and starts the Google subscription through
 * PurchaseCallback.purchase. Failures are reported with codes 25001 to 25005, except a missing
 * reporter or listener, which returns without a report.
 */
package app.google.pay;

import com.torrovex.money.google.GoogleParameter;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.recharge.ApiResponse;
import app.recharge.OrderIdInfo;
import app.recharge.ReceiptPayload;
import app.recharge.ResultCallback;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

/**
 * 创建订阅订单回调类
 */
public class GoogleSubscribeCreateCallback implements ResultCallback {

    public final PayManager m;

    public final PurchaseCallback listener;

    public final PayOrderInfo product;

    public final GoogleParameter parameter;

    public GoogleSubscribeCreateCallback(PayManager m, GoogleParameter parameter, PayOrderInfo product, PurchaseCallback listener){
        this.m = m;
        this.parameter = parameter;
        this.product = product;
        this.listener = listener;
    }

    @Override

    public void onEvent(int status, Object response) {
        // A null response makes apiResponse.result throw. The catch then leaves info null, which
        // the 25002 check below reports.
        OrderIdInfo info = null;
        ApiResponse apiResponse = null;
        try {
            // 程序可能会抛出空指针类型异常
            apiResponse = (ApiResponse) response;
            info = (OrderIdInfo) apiResponse.result;
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        String responseString = null;
        try {
            responseString = response != null ? response.getClass().isAssignableFrom(String.class) ? (String) response : response.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int apiStatus = apiResponse != null ? apiResponse.status : 0;
        // The status is tested before the parsed body. A failed call is therefore reported as
        // 25001 even when its body also failed to parse.
        if(1 != status) {
            //从服务器端创建新的订单失败
            m.reportError(2, 25001L, status, apiStatus, 0,
                    CommonHelper.concatIntSuffix("(SUBS) Server failed to create new order ", status), responseString, parameter);
            return;
        }
        if(null == apiResponse || null == info) {
            //服务器创建新的订单数据错误
            m.reportError(2, 25002L, apiStatus, 0, 0,
                    "(SUBS) The server creates a new order data error.", responseString, parameter);
            return;
        }
        // A missing reporter or order listener ends the flow without any report.
        if (m.billingReporter == null || m.orderListener == null) {
            return;
        }
        /*-----------------------------服务器创建新订单成功 开始调用Google去购买商品--------------------------------*/
        m.billingReporter.orderId = info.orderId;
        // The state report, step 6 and the login-change call happen before the payload is built.
        // They are recorded even if building the payload fails.
        m.reportState(true, 0, 0, 0, 0, null, null, parameter);
        m.billingReporter.advanceStep(6);
        m.orderListener.onLoginChange(true, "");
        // The payload ties the purchase to the signed-in user and to the server order id from this
        // response.
        String payload = new ReceiptPayload(UserAccountManager.instance.getUserId(), info.orderId).toString();
        if (payload == null || payload.isEmpty()) {
            //支付信息注入发生错误
            m.reportError(2, 25004L, 0, 0, 0,
                    "(SUBS) Unable to build payload information.", responseString, parameter);
            return;
        }
        product.setPayLoad(payload);
        String productId = info.productId;
        // The product id passed to the purchase comes from the server reply and replaces whatever
        // the product held.
        product.setProductId(productId);
        // purchase returns 0 when the subscription flow started. Any other value, for example 3,
        // is reported as 25005 with that code.
        int i = listener.purchase(true, product);
        if (0 != i) {
            //Google支付接口购买失败
            m.reportError(2, 25005L, i, 0, 0,
                    CommonHelper.concatIntSuffix("(SUBS) The call to subscribe from Google failed ", i), responseString, parameter);
        } else {
            m.orderListener.onLoginChange(true, "");
        }
    }

}
