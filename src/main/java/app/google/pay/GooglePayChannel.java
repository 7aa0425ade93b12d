/*
 * Implements the Google Play channel for the pay framework. Four entry points (check payment,
 * consume order, submit purchase, start payment) first require the PayManager built in initPay.
 * They then usually record the order's SKU as the pending order id and either send an HTTP request
 * whose reply goes to a dedicated callback object, or hand the work to a PayManager method.
 * Results use 0 for a request sent or accepted, -1 or -2 for missing input, -10 for a failed send
 * and -12 for a user mismatch, and each is also kept in lastResult. The inherited fields payPath,
 * payMessage, orderNo, payLoad and remark carry order details in, and release tears down handlers
 * and the loaded payment manager.
 */
package app.google.pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.torrovex.money.google.GoogleParameter;
import com.torrovex.money.pay.listener.PayStatusListner;
import com.torrovex.push.common.utils.PushReportUtil;

import app.net.request.UserAccountManager;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;
import app.recharge.CallbackForwarderFour;
import app.recharge.CallbackForwarderOne;
import app.recharge.CallbackForwarderTwo;
import app.recharge.CallbackForwarderFive;
import app.recharge.OrderCodeRequest;
import app.recharge.OrderQueryRequest;
import app.recharge.PayOrderRequest;
import app.recharge.PayProcessTracker;
import app.recharge.SubscribeCreateRequest;
import app.recharge.CallbackForwarderThree;
import app.recharge.SubscribeVerifyRequest;
import pay.base.BasePayHandler;
import app.common.helper.AppUtils;

public class GooglePayChannel extends BasePayHandler {

    /**
     * Returned unchanged by early exits when processor is null, so those calls repeat the previous
     * call's result (0 on a new instance).
     */
    public int lastResult = 0;
    public final boolean subsEnabled;
    public final boolean retryEnabled;
    public PayManager processor;
    public PayProcessTracker orderState;

    /**
     * The subscribe and retry flags are kept only to be passed to the PayManager that initPay
     * creates.
     */
    public GooglePayChannel(PayProcessTracker orderState, boolean subscribe, boolean retry) {
        new Handler();
        this.orderState = orderState;
        subsEnabled = subscribe;
        retryEnabled = retry;
    }

    /**
     * Asks the server about an incomplete order by its transaction id. The tracker goes to step
     * 100 and the SKU becomes the pending order id. An empty SKU gives -1 and an empty Google
     * order id gives -2; the Google order id is only checked here, since the request carries the
     * transaction id. The reply goes through CallbackForwarderTwo to
     * GoogleIncompleteOrderCallback.
     */
    @Override
    public int doCheckPayment(boolean fistPurchase, final PayOrderInfo purchaseData,
                              final Object customParam, final PurchaseCallback executor) {
        final GoogleParameter parameter = (GoogleParameter) customParam;

        int result = -1;

        if (null == processor) {
            showLoading(false, "");

            return lastResult;
        }

        PayProcessTracker tracker = processor.billingReporter;
        if (null == tracker || null == parameter) {
            showLoading(false, "");

            lastResult = -1; // failure

            return lastResult;
        }

        // advance step
        tracker.advanceStep(100);

        processor.pendingOrderId = purchaseData.getSkuID();

        String orderId = parameter.getGpOrderId();

        String currentInappPurchaseData = parameter.getTransactionID();

        GoogleIncompleteOrderCallback reponse = new GoogleIncompleteOrderCallback(processor,parameter,purchaseData,executor);

        // The do/while(false) lets a failed check break past the send while still reaching the
        // shared result handling below.
        do {
            if (TextUtils.isEmpty(processor.pendingOrderId)) {
                result = -1;
                break;
            }

            if (TextUtils.isEmpty(orderId)) {
                result = -2;
                break;
            }

            CallbackForwarderTwo callback = new CallbackForwarderTwo(reponse);

            OrderQueryRequest request = new OrderQueryRequest(currentInappPurchaseData, callback);

            HttpManager.getInstance().sendMessage(request);

            result = 0;
        } while (false);
        // send result
        lastResult = result;

        // Every nonzero result is folded into -10; for example an empty SKU sets result to -1 but
        // the method returns -10.
        if (result != 0) {
            lastResult = -10;
        } else {
            lastResult = 0;
        }


        showLoading(false, "");

        return lastResult;
    }

    /**
     * Starts order creation. A first purchase sends a subscription create request; otherwise the
     * config-selected mode runs either PayManager.createOrder or the older PayOrderRequest flow
     * that ends in CreateOrderCallback.
     */
    @Override
    public int doConsumeOrder(boolean firstPurchase, final PayOrderInfo purchaseData,
                             final Object customParam, final PurchaseCallback executor) {
        final GoogleParameter parameter = (GoogleParameter) customParam;

        // On the success paths the loading indicator stays shown, leaving it to the asynchronous
        // reply flow.
        showLoading(true, "");

        if (null == processor) {
            showLoading(false, "");

            return lastResult;
        }

        if (firstPurchase) {
            PayProcessTracker tracker = processor.billingReporter;
            if (null == tracker) {

                lastResult = -1;

                return lastResult;
            }

            // advance step
            tracker.advanceStep(5);

            processor.pendingOrderId = purchaseData.getSkuID();

            if (TextUtils.isEmpty(processor.pendingOrderId)) {
                lastResult = -1;

                return lastResult;
            }

            // The subscription create reply reaches GoogleSubscribeCreateCallback through
            // CallbackForwarderFour.
            GoogleSubscribeCreateCallback reponse = new GoogleSubscribeCreateCallback(processor, parameter, purchaseData, executor);

            String id = processor.pendingOrderId;

            int result = -1;

            do {
                if (TextUtils.isEmpty(id)) {
                    result = -1;
                    break;
                }
                CallbackForwarderFour callback = new CallbackForwarderFour(reponse);

                SubscribeCreateRequest request = new SubscribeCreateRequest(id, callback);

                HttpManager.getInstance().sendMessage(request);

                result = 0;
            } while (false);

            if (result != 0) {
                lastResult = -10;// send failure
            } else {
                lastResult = 0;// all ok
            }


            return lastResult;
        }

        // The inherited fields are passed to createOrder in this order: payPath, payMessage,
        // orderNo, remark.
        String orderError = payPath;
        String orderTransactionID = payMessage;
        String orderNorder = orderNo;
        // The inherited payLoad is stored as processor.userId, not passed to createOrder.
        String googleOrderId = payLoad;
        String orderMessage = remark;

        processor.userId = googleOrderId;

        boolean newEn;
        // The first call on an idle processor reads google_payment_mode (default 1) and fixes
        // isEnabled; later calls reuse it while isBusy stays true. For example, mode 1 takes the
        // createOrder path, and any other mode takes the PayOrderRequest path below.
        synchronized (PayManager.class) {
            if (!processor.isBusy) {
                processor.isBusy = true;

                int orderMode = AppUtils.getConfigInt("google_payment_config", "google_payment_mode", 1);
                if (1 == orderMode) {
                    processor.isEnabled = true;
                } else {
                    processor.isEnabled = false;
                }

                PushReportUtil.reportEvent("GPB_LOGIC_MODE " + orderMode);
            }

            newEn = processor.isEnabled;
        }

        // The PayManager.createOrder result is returned as is, without the -10 folding used by the
        // request paths.
        if (newEn) {
            int result = processor.createOrder(purchaseData, parameter, orderError, orderTransactionID, orderNorder, orderMessage, executor);

            lastResult = result;

            return result;
        }

        if (null == parameter) {
            lastResult = -1;// failure

            return lastResult;
        }

        PayProcessTracker tracker = processor.billingReporter;
        if (null == tracker) {
            lastResult = -1;// failure

            return lastResult;
        }

        // advance step
        tracker.advanceStep(5);

        processor.pendingOrderId = purchaseData.getSkuID();

        CreateOrderCallback reponse;
        if (null != parameter.getInAppSkuDetail()) {
            // Amount, coin count and currency are recorded on the tracker before the request, so
            // reports during the purchase carry them.
            tracker.money = parameter.getMoney();
            tracker.coins = parameter.getCoins();
            tracker.currency = parameter.getCurrency();

            reponse = new CreateOrderCallback(processor, parameter, purchaseData, executor);
        } else {
            tracker.money = parameter.getMoney();
            tracker.coins = parameter.getCoins();
            tracker.currency = parameter.getCurrency();

            reponse = new CreateOrderCallback(processor, parameter, purchaseData, executor);
        }

        String id = processor.pendingOrderId;

        int result = -1;

        // Sends the SKU in a PayOrderRequest; the reply reaches CreateOrderCallback, which starts
        // the purchase. The loading indicator is hidden here only when the send is skipped.
        do {
            if (TextUtils.isEmpty(id)) {
                result = -1;
                break;
            }
            CallbackForwarderOne callback = new CallbackForwarderOne(reponse);

            PayOrderRequest request = new PayOrderRequest(id, callback);

            HttpManager.getInstance().sendMessage(request);

            result = 0;
        } while (false);

        if (result != 0) {
            showLoading(false, "");
            lastResult = -10;// send failure
        } else {
            lastResult = 0;// all ok
        }

        return lastResult;
    }

    /**
     * Reports the current state, then delegates to PayManager.querySkuOptionalInfo with 3. Any
     * nonzero result is reported as 28000 and returned.
     */
    @Override
    public int doSubmitPurchase(boolean needRepairOldOrder, final PayOrderInfo purchaseData,
                           final Object customParam, final PurchaseCallback executor) {
        final GoogleParameter parameter = (GoogleParameter) customParam;

        showLoading(true, "");

        if (null == processor) {
            showLoading(false, "");

            return lastResult;
        }

        processor.reportState(true, 0, 0, 0, 0, null, null, parameter);

        lastResult = processor.querySkuOptionalInfo(purchaseData, parameter, 3, executor);
        if (lastResult != 0) {
            processor.reportError(1, 28000L, lastResult, 0, 0,
                    "(INAPP) Repeated attempts to settle accounts are still incomplete " + lastResult,
                    "", parameter);
        }

        return lastResult;
    }

    /**
     * Settles a purchase. Subscriptions are verified with the server; one-off purchases are
     * consumed through a path chosen by the parameter's payload version code.
     */
    @Override
    public int doStartPayment(boolean isSubscription, final PayOrderInfo purchaseData,
                              final Object customParam, final PurchaseCallback executor) {
        final GoogleParameter parameter = (GoogleParameter) customParam;

        showLoading(true, "");

        if (null == processor) {
            showLoading(false, "");

            return lastResult;
        }

        // These three values are kept on the processor so that PayloadOrderCallback can pass them
        // back to createOrder if the order-code request fails.
        processor.purchaseToken = orderNo;
        processor.lastErrorMessage = payPath;
        processor.lastTransactionId = payMessage;

        int result = 0;

        if (isSubscription) {
            String serverOrderID = purchaseData.getServerOrderID();
            String inAppPurchaseData = purchaseData.getInAppPurchaseData();

            int sendResult = -1;

            if (null == processor.billingReporter) {
                result = -1;
            } else {
                processor.pendingOrderId = purchaseData.getSkuID();

                // advance step
                processor.billingReporter.advanceStep(7);

                // 订单用户须与当前登录用户一致
                String uid = UserAccountManager.instance.getUserId();
                // The comparison ignores case, and an empty current user id also fails; both cases
                // report the two ids and return -12.
                if (TextUtils.isEmpty(uid) || !uid.equalsIgnoreCase(parameter.getCurrentUserId())) {
                    PushReportUtil.reportError("GPB_CHECK_SUBS_VIP_UID_DIFF CUR_UID(" + uid + ") ORDER_UID("
                            + parameter.getCurrentUserId() + ")");
                    result = -12;
                } else if (TextUtils.isEmpty(serverOrderID)) {
                    result = -1;
                } else if (null == inAppPurchaseData) {
                    result = -2;
                } else {
                    // The subscription verify reply reaches GoogleSubscribeConsumeCallback through
                    // CallbackForwarderThree, and the method returns 0.
                    GoogleSubscribeConsumeCallback reponse = new GoogleSubscribeConsumeCallback(processor, parameter, purchaseData);

                    if (!TextUtils.isEmpty(serverOrderID)) {
                        CallbackForwarderThree callback = new CallbackForwarderThree(reponse);

                        SubscribeVerifyRequest request = new SubscribeVerifyRequest(serverOrderID, inAppPurchaseData, callback);

                        HttpManager.getInstance().sendMessage(request);

                        sendResult = 0;
                    }

                    if (sendResult != 0) {
                        result = -10;// send failure
                    }
                }
            }

            lastResult = result;

            return lastResult;
        }

        // An empty or zero code settles through settleOldOrder with type 2. A positive code
        // consumes the order. A negative code only reports 18008 and returns 0, so "3" consumes
        // and "-1" reports. A non-numeric code makes Integer.parseInt throw NumberFormatException
        // out of this method.
        if (!TextUtils.isEmpty(parameter.getPlVCode()) && Integer.parseInt(parameter.getPlVCode()) != 0) {
            if (Integer.parseInt(parameter.getPlVCode()) >= 1) {
                if (purchaseData.getPayLoad() != null && !TextUtils.isEmpty(purchaseData.getPayLoad().toString())) {
                    result = processor.consumeInAppOrder(purchaseData, parameter, executor, 2);
                } else if (!TextUtils.isEmpty(parameter.getGpOrderId()) && !TextUtils.isEmpty(processor.pendingOrderId)) {
                    processor.pendingOrderId = purchaseData.getSkuID();

                    PayloadOrderCallback reponse = new PayloadOrderCallback(processor, purchaseData, executor, parameter, 2);

                    String packageName = parameter.getPackageName();
                    String productId = processor.pendingOrderId;
                    String gpOrderId = parameter.getGpOrderId();

                    if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(gpOrderId)) {
                        CallbackForwarderFive callback = new CallbackForwarderFive(reponse);

                        // The order-code reply goes to PayloadOrderCallback with settle type 2,
                        // which consumes the order on success or falls back to createOrder.
                        OrderCodeRequest request = new OrderCodeRequest(packageName, productId, 1, gpOrderId, callback);

                        HttpManager.getInstance().sendMessage(request);
                    } else {
                        result = -10;
                    }
                } else {
                    processor.reportError(1, 18007L, 0, 0, 0,
                            "GpOrderId is null0, " + parameter.isCreateRepairConsumeMode, null, parameter);
                    result = -10;
                }
            } else {
                processor.reportError(1, 18008L, 0, 0, 0,
                        "(INAPP)PayLoad code is 0 (" + parameter.isCreateRepairConsumeMode + ")", "", parameter);
            }
        } else {
            result = processor.settleOldOrder(purchaseData, parameter, executor, 2);
        }

        lastResult = result;

        return lastResult;
    }

    /**
     * Must run before the entry points: it creates the PayManager they all need, then passes the
     * implementation class name and GoogleParameter.class to initPayProcess.
     */
    @Override
    public void initPay(Activity activity, PayStatusListner listener) {
        processor = new PayManager(orderState, callback, subsEnabled, retryEnabled, listener);
        initPayProcess(activity, "com.zentetec.google.GPPayManagerImpl", listener, GoogleParameter.class);
    }

    @Override
    public int getChannelType() {
        return 1;
    }

    @Override
    public PayProcessTracker getOrder() {
        // Reads processor directly, so it depends on initPay having run.
        return processor.billingReporter;
    }

    /**
     * Clears the inherited payload, remark, callback and activity, removes pending handler
     * messages, and destroys the loaded manager. Then it clears the processor's handler messages
     * and user id; the processor itself is kept.
     */
    @Override
    public void release() {
        this.payLoad = "";
        this.remark = "";

        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        if (null != callback) {
            callback = null;
        }

        if (null != activity) {
            activity = null;
        }

        if (null != processManager) {
            if (null != processManager.manager) {
                processManager.manager.destroy();
                processManager.manager = null;
            }
        }

        if (null == processor) {
            showLoading(false, "");

            return;
        }

        handler.removeCallbacksAndMessages(null);

        if (null != processor.billingReporter) {
            PushReportUtil.reportEvent("GPB_REPORTER_ON_PAGE_DESTROY");
        }

        if (null != processor.mainHandler) {
            processor.mainHandler.removeCallbacksAndMessages(null);
        }

        processor.userId = "";
    }

    /**
     * Forwards launch timing and outcome to the tracker; it does nothing without a processor or
     * tracker.
     */
    @Override
    public void onOrderResult(boolean success, PayProcessTracker.LaunchInfo launchInfo, long lastMillis, long nowMillis,
                              long queryServerMillis, long querySdkMillis, String sdkVersionName, String path) {
        if (null == processor) {
            showLoading(false, "");

            return;
        }

        if (null == processor.billingReporter) {
            return;
        }

        processor.billingReporter.recordLaunchResult(success, launchInfo, lastMillis, nowMillis,
                queryServerMillis, querySdkMillis, sdkVersionName, path);
    }

    /**
     * Passes the error code to the tracker's refreshSource.
     */
    @Override
    public void onOrderError(int result, String message) {
        if (null == processor) {
            showLoading(false, "");

            return;
        }

        PayProcessTracker tracker = processor.billingReporter;
        if (null == tracker) {
            return;
        }

        tracker.refreshSource(result, null);
    }
}
