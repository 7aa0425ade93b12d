/*
 * Channel-360 payment handler that drives a HuaweiPayManager session through the BasePayHandler
 * steps. initPay has to run first: it reuses or builds the PayProcessTracker and creates the
 * session. While session is null, each step method does nothing and returns the last stored
 * resultCode. doStartPayment schedules order creation on the session's main handler,
 * doSubmitPurchase sends the purchase data and signature to the server, and doConsumeOrder hands
 * off to the session. release tears down the session's listeners and pending posts and drops it,
 * after which getOrder falls back to the handler's own tracker.
 */
package app.pay.huawei;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.recharge.PayProcessTracker;
import pay.base.BasePayHandler;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;
import com.app.common.http.HttpManager;
import com.torrovex.money.huawei.HuaweiParameter;
import com.torrovex.money.pay.listener.PayStatusListner;
import com.torrovex.push.common.utils.PushReportUtil;

public class HuaweiPayHandler extends BasePayHandler {

    public final boolean testMode;
    public final boolean logEnabled;

    /**
     * Shared by all the step methods and holding the last step's code. A call made while session
     * is null returns whatever the previous call stored, 0 at first.
     */
    public int resultCode = 0;
    public HuaweiPayManager session;
    public PayProcessTracker order;

    public HuaweiPayHandler(PayProcessTracker order, boolean testMode, boolean logEnabled) {
        this.order = order;
        this.testMode = testMode;
        this.logEnabled = logEnabled;
    }

    @Override
    public int doStartPayment(boolean start, PayOrderInfo orderInfo, Object param, PurchaseCallback callback) {
        // A param of another type throws ClassCastException here. A null param passes the cast and
        // ends up as -2.
        HuaweiParameter parameter = (HuaweiParameter) param;
        if (session != null) {
            if (parameter != null) {
                // The base class's remark is copied into the session before the delayed task is
                // queued.
                session.extraInfo = remark;
                String orderPayLoad = orderInfo.getPayLoad();
                HuaweiOrderStatusCallback createCallback = new HuaweiOrderStatusCallback(session, orderInfo, callback, parameter);
                // order creation starts after a short delay
                session.mainHandler.postDelayed(new HuaweiPayloadTask(session, orderPayLoad, createCallback, orderInfo), 2000L);
                // This code reflects the session's error state when the task is scheduled, not the
                // outcome of the delayed task: a non-zero errorCode gives -10, otherwise 0.
                resultCode = session.errorCode != 0 ? -10 : 0;
            } else {
                resultCode = -2;
            }
        }
        return resultCode;
    }


    @Override
    public int doSubmitPurchase(boolean b, PayOrderInfo goodsInfo, Object param, PurchaseCallback callback) {
        HuaweiParameter parameter = (HuaweiParameter) param;
        if (session != null) {
            // The login-change notification fires before any argument check, even when the call
            // then returns -2 or -3.
            if (session.payListener != null) {
                session.payListener.onLoginChange(true, "");
            }
            if ((parameter == null || session.billingReporter == null)) {
                resultCode = -2;
            } else if ((goodsInfo.getInAppPurchaseData() == null || goodsInfo.getInAppPurchaseSignature() == null)) {
                // Missing purchase data or a missing signature is reported through the session
                // with code 21001 before -3 is returned.
                session.reportError(1, 21001L, 21001L, session.errorCode, 0L, null, goodsInfo);
                resultCode = -3;
            } else {
                // The transaction id and step 7 are recorded on the reporter before the server
                // call is made.
                session.billingReporter.transId = parameter.getSDKTransID();
                session.billingReporter.advanceStep(7);
                HuaweiPurchaseResultCallback purchaseCallback = new HuaweiPurchaseResultCallback(session, callback, goodsInfo);
                String purchaseData = goodsInfo.getInAppPurchaseData();
                String dataSignature = goodsInfo.getInAppPurchaseSignature();
                // Data that passed the null check can still be empty, which yields -10 without
                // sending a request. The signature gets no emptiness check.
                if (TextUtils.isEmpty(purchaseData)) {
                    resultCode = -10;
                } else {
                    // The caller's callback is wrapped twice: first in
                    // HuaweiPurchaseResultCallback with the session and goods, then in
                    // HuaweiForwardingCallback, which is what the request receives.
                    HuaweiForwardingCallback httpCallback = new HuaweiForwardingCallback(purchaseCallback);
                    HuaweiPurchaseRequest request = new HuaweiPurchaseRequest(purchaseData, dataSignature, httpCallback);
                    HttpManager.getInstance().sendMessage(request);
                    resultCode = 0;
                }
            }
        }
        return resultCode;
    }


    @Override
    public int doConsumeOrder(boolean b, PayOrderInfo goodsInfo, Object param, PurchaseCallback callback) {
        HuaweiParameter parameter = (HuaweiParameter) param;
        if (session != null) {
            // payLoad and remark are the base class fields.
            resultCode = session.startPayment(goodsInfo, parameter, payLoad, remark, callback);
        }

        return resultCode;
    }

    @Override
    public PayProcessTracker getOrder() {
        // While a session exists, its billingReporter is returned even if it is null. The
        // handler's own order is used only when there is no session.
        if (session != null) {
            return session.billingReporter;
        }
        return order;
    }


    @Override
    public int getChannelType() {
        return 360;
    }

    @Override
    public void initPay(Activity activity, PayStatusListner listner) {
        // An existing tracker, from the constructor or an earlier call, is kept. Otherwise one is
        // built from the activity's intent, or with source 0 and the current time when the intent
        // is null.
        if (order == null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                order = new PayProcessTracker(intent, testMode, logEnabled);
            } else {
                order = new PayProcessTracker(0, "未知充值来源", System.currentTimeMillis(), testMode, logEnabled);
            }
        }
        // A new session is created on every call and is given the base class's main-thread
        // forwarding callback.
        session = new HuaweiPayManager(order, callback, testMode, logEnabled, listner);
        // initPayProcess tries to load this class by reflection as the PayProcessManager.
        String className = "com.zentetec.huawei.HuaweiPayManagerImpl";
        initPayProcess(activity, className, listner, HuaweiParameter.class);
    }

    @Override
    public void release() {
        if (session != null) {
            session.payload = "";
            session.extraInfo = "";
            // Clearing the queue cancels a HuaweiPayloadTask that doStartPayment queued less than
            // two seconds earlier.
            session.mainHandler.removeCallbacksAndMessages(null);
            if (session.payListener != null) {
                session.payListener = null;
            }
            if (session.statusListener != null) {
                session.statusListener.onDestroy();
                session.statusListener = null;
            }
            if (session.billingReporter != null) {
                // The event is reported only when a reporter exists. The reporter itself is not
                // cleared before the session is dropped.
                PushReportUtil.reportEvent("GPB_REPORTER_ON_PAGE_DESTROY");
            }
            session = null;
        }
    }

    @Override
    public void onOrderResult(boolean success, PayProcessTracker.LaunchInfo info, long usedTime, long amount, long beans, long gold, String orderID, String sign) {
        // Results reach the tracker only while a session with a reporter exists. After release
        // they are dropped.
        if (session != null) {
            PayProcessTracker reporter = session.billingReporter;
            if (reporter != null) {
                reporter.recordLaunchResult(success, info, usedTime, amount, beans, gold, orderID, sign);
            }
        }
    }

    @Override
    public void onOrderError(int code, String message) {
        if (session != null) {
            PayProcessTracker reporter = session.billingReporter;
            if (reporter != null) {
                // Only the code is passed on; message is not used.
                reporter.refreshSource(code, null);
            }
        }
    }
}
