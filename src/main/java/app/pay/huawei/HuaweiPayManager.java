/*
 * Holds the state of one Huawei payment flow and sends its progress and errors to the
 * PayStatusListner. startPayment fills the PayProcessTracker, builds a create-order request with
 * device, channel and product data, and sends it through HttpManager with a
 * HuaweiCreateOrderCallback. Later callbacks and tasks come back to this object for the saved
 * payload and extra info, the error code and the main-thread handler. All three report methods
 * overwrite fields of one shared ReportParameter and hand it to statusListener.reporteData, keyed
 * by product or SKU id. A field that a report does not set keeps the value from the previous
 * report.
 */
package app.pay.huawei;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.torrovex.money.huawei.HuaweiParameter;
import com.torrovex.money.pay.base.ReportParameter;
import com.torrovex.money.pay.listener.PayStatusListner;

import app.context.AppContext;
import app.common.helper.CommonHelper;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.recharge.ListResult;
import app.recharge.PayProcessTracker;
import app.recharge.cache.ProductCache;
import app.recharge.callback.PayResultCallback;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

/**
 * 负责华为支付信息捕获及上报
 */
public class HuaweiPayManager {

    public PayResultCallback payListener;
    public PayStatusListner statusListener;                                 //上报信息给回调
    public final PayProcessTracker billingReporter;                         //上报信息给服务
    public final ReportParameter reportParameter;

    /**
     * These are the payload and extra info from the last startPayment call. Payment-restart tasks
     * pass them back in, and HuaweiCreateOrderCallback resets payload to an empty string.
     */
    public String payload;
    public String extraInfo;
    /**
     * This is the last error code, carried into later reports as their third code.
     * HuaweiPayloadTask sets it to -11 when it has no payload text.
     */
    public int errorCode = 0;
    /**
     * This handler on the main looper is used by the status and purchase callbacks to run their
     * follow-up work on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HuaweiPayManager(
        PayProcessTracker billingReporter, PayResultCallback payListener,
        boolean isHWPlatform, boolean isChargeSuccess, PayStatusListner statusListener
    ) {
        this.billingReporter = billingReporter;
        this.payListener = payListener;
        this.statusListener =statusListener;
        // When no tracker is passed, the status listener gets a new PayProcessTracker. The
        // billingReporter field itself stays null, so startPayment returns -1 in that case.
        PayProcessTracker reporter = billingReporter == null ?
            new PayProcessTracker(0, "华为充值", System.currentTimeMillis(), isHWPlatform, isChargeSuccess) :
            billingReporter;
        reportParameter = new ReportParameter();
        // statusListener must be non-null when the manager is constructed.
        statusListener.setGPBillingReporter(reporter);
    }

    /**
     * Sends an error report with type 0. Whenever statusListener is set, product must be non-null,
     * because its product id keys the report.
     */
    public void reportError(int type, long ecode1, long ecode2, long ecode3, long ecode4, String rmsg, PayOrderInfo product){
        if (reportParameter == null) {
            return;
        }
        if(statusListener != null){
            reportParameter.setEtype(type);
            reportParameter.setType(0);
            reportParameter.setEcode1(ecode1);
            reportParameter.setEcode2(ecode2);
            reportParameter.setEcode3(ecode3);
            reportParameter.setEcode4(ecode4);
            reportParameter.setRmsg(rmsg);
            reportParameter.setPendingorderId(product.getProductId());
            statusListener.reporteData(product.getProductId(), reportParameter);
        }
    }

    /**
     * Sends a step result with type -1. Unlike reportError, it sets succ but leaves etype at its
     * previous value.
     */
    public void reportResult(boolean result, long ecode1, long ecode2, long ecode3, long ecode4, String rmsg, PayOrderInfo product){
        if(reportParameter == null){
            return;
        }
        if(statusListener != null){
            reportParameter.setType(-1);
            reportParameter.setEcode1(ecode1);
            reportParameter.setEcode2(ecode2);
            reportParameter.setSucc(result);
            reportParameter.setEcode3(ecode3);
            reportParameter.setRmsg(rmsg);
            reportParameter.setEcode4(ecode4);
            reportParameter.setPendingorderId(product.getProductId());
            statusListener.reporteData(product.getProductId(), reportParameter);
        }
    }

    /**
     * 上报数据
     */
    public final void reportPayment(boolean result, String skuID, Object data, int type, long ecode1, long ecode2, long ecode3, long ecode4,
                               String emsg, String rmsg){
        if (reportParameter == null) {
            return;
        }
        if(statusListener != null){
            reportParameter.setEtype(type);
            reportParameter.setSkuId(skuID);
            reportParameter.setPaymentResult(data);
            // Type 1 marks a payment report. emsg and rmsg are set to null on this report.
            reportParameter.setType(1);
            reportParameter.setEcode1(ecode1);
            reportParameter.setEcode2(ecode2);
            reportParameter.setSucc(result);
            reportParameter.setEcode3(ecode3);
            reportParameter.setEmsg(null);
            reportParameter.setRmsg(null);
            reportParameter.setEcode4(ecode4);
            statusListener.reporteData(skuID, reportParameter);
        }
    }

    /**
     * 创建调起华为充值参数，包括调用华为充值参数的错误
     */
    public int startPayment(PayOrderInfo product, HuaweiParameter parameter, String payload, String extraInfo, PurchaseCallback listener){
        // payload and extraInfo are saved before any check, so restart tasks see them even when
        // this call returns early.
        this.payload = payload;
        this.extraInfo = extraInfo;
        // The return codes are -1 when the tracker, product or parameter is missing or the product
        // id is empty, -10 when the request was not sent, and 0 once it was handed to HttpManager.
        if(billingReporter == null || product == null || parameter == null){
            return -1;
        }
        // Step 5 and the amounts are written to the tracker before the product id check, so they
        // are recorded even on the 15002 path.
        billingReporter.advanceStep(5);
        billingReporter.money = parameter.getMoney();
        billingReporter.coins = parameter.getCoins();
        billingReporter.currency = product.getCurrency();
        billingReporter.productId = product.getProductId();

        if (TextUtils.isEmpty(product.getProductId())) {
            // Request parameter error 从服务器端向华为服务器发起创建订单请求时传入错误的参数
            reportError(
                1,
                15002L,
                15002L,
                0, 0,
                null,
                product
            );
            return -1;
        }
        HuaweiCreateOrderCallback callback = new HuaweiCreateOrderCallback(this, product, listener);
        ListResult list = ProductCache.CacheHolder.INSTANCE.getProducts(360);
        // The channel is the group key of the cached product list fetched with 360, falling back
        // to android_huawei. The same 360 is also sent as a string in the request.
        String channel = null != list && null != list.groupKey ? list.groupKey : "android_huawei";
        StringBuilder builder = new StringBuilder();
        Context context = AppContext.getContext();
        String systemVersion = NetDiagUtils.systemVersion;
        String packageName = DeviceUtils.packageName;
        // The hex Android id is parsed as a long and cut to its low 32 bits, so "1a2b" gives 6699.
        int androidId = 0;
        try {
            // 十六进制字符串转为 int，失败时为 0
            androidId = (int) Long.parseLong(DeviceUtils.getAndroidId(context), 16);
        } catch (Exception e) {
        }
        String deviceId = CommonHelper.appendIntStr(builder, androidId, "");
        String currency = product.getCurrency();
        String productId = product.getProductId();
        String orderPayload = this.payload;
        // This fixed extra JSON, {"v":"1"}, is sent with each create-order request.
        String extra = "{\"v\":\"" + 1 + "\"}";
        int code = -1;
        // With a non-empty product id the request is sent and code becomes 0. Otherwise code stays
        // -1 and the method returns -10.
        if (!TextUtils.isEmpty(productId)) {
            if (!TextUtils.isEmpty(extra)) {
                HuaweiCallbackWrapper httpBack = new HuaweiCallbackWrapper(callback);
                // The reply comes back through HuaweiCallbackWrapper to the
                // HuaweiCreateOrderCallback built above.
                HttpManager.getInstance().sendMessage(new CreateOrderRequest(deviceId, channel, currency, "360", productId, extra, orderPayload, extraInfo, httpBack));
                code = 0;
            } else {
                code = -2;
            }
        }
        //创建订单请求未发出
        if (0 != code) {
            return -10;
        }
        return 0;
    }
}
