/*
 * Runs an in-app purchase through the app's server and the store billing client. createOrder gets
 * an order ID and payload from the server, stores them on the PayOrderInfo and starts the purchase
 * through PurchaseCallback.purchase. consumeInAppOrder or settleOldOrder then post the purchase
 * data and signature for settlement, notify the order listener on the main thread, and consume the
 * purchase; settleOldOrder also calls querySkuOptionalInfo, which can credit extra gold. Each
 * stage advances the PayProcessTracker step and reports through one shared ReportParameter, which
 * the report methods overwrite before passing it to the PayStatusListner. Failed server calls
 * retry by recursing with a smaller count.
 */
package app.google.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.torrovex.money.google.GoogleParameter;
import com.torrovex.money.pay.base.ReportParameter;
import com.torrovex.money.pay.listener.PayStatusListner;

import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.device.DeviceInfo;
import app.net.request.UserAccountManager;
import app.recharge.CallbackForwarderThree;
import app.recharge.ConsumePurchaseRequest;
import app.recharge.CreateOrderRequest;
import app.recharge.CreateOrderResponse;
import app.recharge.GoldPackageInfo;
import app.recharge.PaymentCallbackRequest;
import app.recharge.PayProcessTracker;
import app.recharge.ResultCallback;
import app.recharge.ResultForwarder;
import app.recharge.ResultRelay;
import app.recharge.ApiResponse;
import app.recharge.OrderResult;
import app.recharge.callback.PayResultCallback;
import app.recharge.billing.PayData;
import app.recharge.order.OrderInfo;
import app.common.helper.CommonHelper;
import pay.callback.PurchaseCallback;
import pay.core.process.PayOrderInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    public boolean  isEnabled = true;
    public boolean  isBusy;
    /**
     * Read by the querySkuOptionalInfo callback to choose a successful or failed consume report.
     * consumeInAppOrder sets it to false when the settlement status is 50, and the
     * querySkuOptionalInfo callback sets it back to true after reporting the failure.
     */
    public boolean  isConsumable = true;
    /**
     * Holds the SKU ID from PayOrderInfo.getSkuID, not a server order ID. Every report is keyed by
     * it and it is passed to the order listener, so it must be set before any report for a
     * purchase.
     */
    public String   pendingOrderId;
    /**
     * Sent as the visit source of the create-order request, and set to empty when that request's
     * response arrives.
     */
    public String   userId = "";
    /**
     * Written by each consumeInAppOrder response. When code or comId is empty, it is filled from
     * the server order ID and the SKU so that listeners see both.
     */
    public OrderResult settlementResult;
    /**
     * Receives a SettleTask on the main thread after settlement, and onError with the extra gold
     * amount from querySkuOptionalInfo.
     */
    public PayResultCallback orderListener;
    /**
     * Either the tracker passed to the constructor or a fallback made there. Its advanceStep calls
     * mark the stages: 5 create order, 6 purchase started, 7 settle, 98 repair settle, 9 optional
     * info.
     */
    public final PayProcessTracker billingReporter;
    /**
     * Static, so it is computed by the first instance that finds it empty and then shared by all
     * later instances.
     */
    public static String appVersion;
    public static String deviceId;
    public String purchaseToken;
    /**
     * Bound to the main looper so that balance updates and listener callbacks run on the UI
     * thread, even when network callbacks arrive on other threads.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * google充值需要上传的参数
     */
    public final ReportParameter reportParameter;
    /**
     * Must not be null: the constructor calls setGPBillingReporter on it without a check.
     */
    public PayStatusListner  statusListener;
    /**
     * Static and shared across instances. It holds the last result of purchase() from createOrder,
     * or of consumesOrder() from settleOldOrder, and is quoted in the 15005, 15007 and 15008 error
     * reports.
     */
    public static int  lastResultCode;

    public String  lastTransactionId;
    public String lastErrorMessage;
    /**
     * Uses the given reporter when there is one. Otherwise it builds a tracker with source 0, the
     * current time and the two mode flags, so billingReporter is never null after construction.
     */
    public PayManager(PayProcessTracker reporter, PayResultCallback orderListener,
                      boolean isCreateRepairConsumeMode, boolean silentObtainMode,
                      PayStatusListner listner) {
        this.statusListener = listner;
        this.reportParameter = new ReportParameter();
        if (reporter != null) {
            this.billingReporter = reporter;
        } else {
            this.billingReporter = new PayProcessTracker(0, "未知充值来源",
                    System.currentTimeMillis(), isCreateRepairConsumeMode, silentObtainMode);
        }
        // The listener gets the same tracker instance that this manager advances, so both see the
        // same step and order fields.
        this.statusListener.setGPBillingReporter(billingReporter);
        // Resolves the version name only once per process. DeviceInfo.versionName is cached under
        // a lock on DeviceInfo.class and checked again inside it, so concurrent constructors
        // compute it once.
        if (TextUtils.isEmpty(appVersion)) {
            Context context = AppContext.application;
            String version = DeviceInfo.versionName;
            if (version == null) {
                synchronized (DeviceInfo.class) {
                    if (DeviceInfo.versionName == null) {
                        try {
                            // Converts the package versionCode through DeviceInfo.toVersionName.
                            // If the package lookup throws, versionName stays null, appVersion
                            // stays empty, and the next construction tries again.
                            DeviceInfo.versionName = DeviceInfo.toVersionName(context.getPackageManager()
                                    .getPackageInfo(context.getPackageName(), 0).versionCode);
                        } catch (PackageManager.NameNotFoundException e) {
                            context.getPackageName();
                        }
                    }
                }
                version = DeviceInfo.versionName;
            }
            appVersion = version;
        }
        if (TextUtils.isEmpty(deviceId)) {
            // The Android ID is read once and cached in the static field for all instances.
            deviceId = app.feedback.ping.DeviceUtils.getAndroidId(BloodEyeApplication.instance);
        }

        this.orderListener = orderListener;
    }

    /**
     * Writes a progress report of type -1 into the shared reportParameter and sends it. It does
     * nothing unless googleParameter is non-null. The error type is not set here, so the report
     * keeps the etype from any earlier reportError on this instance.
     */
    public void reportState(boolean isSuccess, long ecode1, long ecode2, long ecode3, long ecode4,
                            String emsg, String rmsg, GoogleParameter googleParameter) {
        if (reportParameter != null && statusListener != null && googleParameter != null) {
            reportParameter.setType(-1);
            reportParameter.setEcode1(ecode1);
            reportParameter.setEcode2(ecode2);
            reportParameter.setSucc(isSuccess);
            reportParameter.setEcode3(ecode3);
            reportParameter.setRmsg(rmsg);
            reportParameter.setEmsg(emsg);
            reportParameter.setEcode4(ecode4);
            reportParameter.setPendingorderId(pendingOrderId);
            reportParameter.setIsRepairConsumeMode(googleParameter.isRepairConsumeMode);
            reportParameter.setIsSilenceRepairConsumeMode(googleParameter.isSilenceRepairConsumeMode);
            reportParameter.setSilenceRepairConsumeCount(googleParameter.silenceRepairConsumeCount);
            statusListener.reporteData(pendingOrderId,reportParameter);

        }
    }

    /**
     * Static, but it writes into the given manager's shared reportParameter as a type 1 report.
     * httpError goes to ecode3, msgId to ecode4 and loginFail to rmsg, and emsg is cleared.
     * payManager must not be null, because it is dereferenced before any check.
     */
    public static void reportConsumeResult(PayManager payManager, boolean isSuccess, PayData payData, Object consumeResponseData, int consumeType,
                                            long ecode1, long ecode2, long httpError, long msgId, String authFailMsg, String loginFail, Object result,
                                            GoogleParameter googleParameter) {
        if (payManager.reportParameter != null && payManager.statusListener != null && googleParameter != null) {
            payManager.reportParameter.setType(1);
            payManager.reportParameter.setEcode1(ecode1);
            payManager.reportParameter.setEcode2(ecode2);
            payManager.reportParameter.setSucc(isSuccess);
            payManager.reportParameter.setEcode3(httpError);
            payManager.reportParameter.setRmsg(loginFail);
            payManager.reportParameter.setEmsg(null);
            payManager.reportParameter.setEcode4(msgId);
            payManager.reportParameter.setPendingorderId(payManager.pendingOrderId);
            payManager.reportParameter.setIsRepairConsumeMode(googleParameter.isRepairConsumeMode);
            payManager.reportParameter.setIsSilenceRepairConsumeMode(googleParameter.isSilenceRepairConsumeMode);
            payManager.reportParameter.setSilenceRepairConsumeCount(googleParameter.silenceRepairConsumeCount);
            payManager.statusListener.reporteData(payManager.pendingOrderId,payManager.reportParameter);
        }
    }

    /**
     * Writes a type 0 error report: errType goes into etype, emsg holds the reason and rmsg the
     * raw server reply. The report is sent only when googleParameter is non-null.
     */
    public void reportError(int errType, long ecode1, long ecode2, long ecode3, long ecode4,
                            String emsg, String rmsg,
                            GoogleParameter googleParameter) {
        if (reportParameter != null && statusListener != null && googleParameter != null) {
            int type = 0;
            reportParameter.setEtype(errType);
            reportParameter.setType(type);
            reportParameter.setEcode1(ecode1);
            reportParameter.setEcode2(ecode2);
            reportParameter.setEcode3(ecode3);
            reportParameter.setEcode4(ecode4);
            reportParameter.setRmsg(rmsg);      //调接口返回的结果
            reportParameter.setEmsg(emsg);      //出错原因
            reportParameter.setPendingorderId(pendingOrderId);
            reportParameter.setIsRepairConsumeMode(googleParameter.isRepairConsumeMode);
            reportParameter.setIsSilenceRepairConsumeMode(googleParameter.isSilenceRepairConsumeMode);
            reportParameter.setSilenceRepairConsumeCount(googleParameter.silenceRepairConsumeCount);
            statusListener.reporteData(pendingOrderId,reportParameter);
        }
    }

    /**
     * Posts a SettleTask to the main thread with the repair flag and product ID. It does nothing
     * when no order listener is set.
     */
    public static void notifyOrderListener(PayManager payManager, String storeProductId, boolean force_consume, boolean isRepair) {
        if (payManager.orderListener != null && payManager.mainHandler != null) {
            payManager.mainHandler.post(new SettleTask(payManager, isRepair, storeProductId));
        }
    }

    /**
     * Asks the server for extra order info by server order ID. It returns -1 on null input, -2
     * when the order has no server order ID, and otherwise the start result of
     * CommonUtils.requestData. The outcome arrives later in the callback, which retries while
     * paramInt is above zero.
     */
    public int querySkuOptionalInfo(PayOrderInfo paramInAppOrderInfo,
                                    GoogleParameter paramChargeWrapper, int paramInt, PurchaseCallback paramPayment) {
        if (paramInAppOrderInfo == null || paramChargeWrapper == null || this.billingReporter == null) {
            return -1;
        }
        int i = 0;
        this.pendingOrderId = paramInAppOrderInfo.getSkuID();
        this.billingReporter.advanceStep(9);
        String s = paramInAppOrderInfo.getServerOrderID();
        if (TextUtils.isEmpty(s)) {
            return -2;
        }
        // Extracts the ApiResponse and its OrderInfo, keeping the raw text of the reply for
        // reports. Any cast failure, or a null reply that fails on the .result access, is caught
        // and leaves both values null, which the code == 1 branch reports as error 28001.
        ResultCallback localSil2 = new ResultCallback() {
            @Override
            public void onEvent(int paramAnonymousInt, Object paramAnonymousObject) {
                ApiResponse localThinkinCore = null;
                OrderInfo localException = null;
                int k = 0;
                try {
                    localThinkinCore = (ApiResponse) paramAnonymousObject;
                    localException = (OrderInfo) localThinkinCore.result;
                } catch (ClassCastException localClassCastException) {
                    localClassCastException.printStackTrace();
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                } catch (Throwable localThrowable) {
                    localThrowable.printStackTrace();
                }
                String str = null;
                // Uses the reply itself when it is a String, otherwise its toString(), so that
                // error reports carry whatever the server returned.
                if (paramAnonymousObject != null) {
                    try {
                        if (paramAnonymousObject.getClass().isAssignableFrom(String.class)) {
                            str = (String) paramAnonymousObject;
                        } else {
                            str = paramAnonymousObject.toString();
                        }
                    } catch (Exception localException3) {
                        localException3.printStackTrace();
                    }
                }
                // k is the server status, or 0 when no ApiResponse could be read. It goes into
                // every report as an error code.
                if (localThinkinCore == null) {
                    k = 0;
                } else {
                    k = localThinkinCore.status;
                }
                if (paramAnonymousInt == 1) {
                    if (localThinkinCore == null || localException == null) {
                        reportError(1, 28001L, k, 0L, 0L, "Query order optional info response data null.", str, paramChargeWrapper);
                    } else if (paramChargeWrapper == null) {
                        reportError(1, 28002L, k, 0L, 0L, "Query order  googleParameter  null.", "", paramChargeWrapper);
                    } else {
                        final OrderInfo oi = localException;
                        // The balance update and listener call run on the main thread. Only a
                        // positive finanGolds has an effect: for example, 0 changes nothing and 30
                        // adds 30 to the balance and passes 30 to onError.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (oi.finanGolds > 0) {
                                    UserAccountManager.instance.updateBalance(oi.finanGolds);
                                    if (orderListener != null) {
                                        orderListener.onError(pendingOrderId, oi.finanGolds);
                                    }
                                }
                            }
                        });
                        // Stop-payment and repair flows report a consume result. isConsumable
                        // decides success or failure, and it is reset after a failure so that the
                        // next order reports success again. The normal flow only reports success.
                        if (paramChargeWrapper.isStopPayment || paramChargeWrapper.isRepairConsumeMode) {
                            if (isConsumable) {
                                reportConsumeResult(PayManager.this, true, null, localException, 1, 0L, 0L, 0L, 0L, null, null, null, paramChargeWrapper);
                            } else {
                                isConsumable = true;
                                reportConsumeResult(PayManager.this, false, null, null, 1, 0L, 0L, 0L, 0L, null, null, null, paramChargeWrapper);
                            }
                        } else {
                            reportState(true, 0L, k, 0L, 0L, null, null, paramChargeWrapper);
                            return;
                        }
                    }
                } else {
                    // Retries with one fewer attempt. A first call with 3 allows up to 4 requests,
                    // each failure reporting 28004 and the last reporting 28006. If a retry cannot
                    // even start, 28005 carries its return code.
                    if (paramInt > 0) {
                        reportState(false, 28004L, k, 0L, 0L, "Failure to query order optional info " + paramInt + ", " + paramAnonymousInt, str, paramChargeWrapper);
                        int i = PayManager.this.querySkuOptionalInfo(paramInAppOrderInfo, paramChargeWrapper, paramInt - 1, paramPayment);
                        if (i != 0) {
                            reportError(1, 28005L, i, k, 0L, "Failure to query order optional info " + paramAnonymousInt, str, paramChargeWrapper);
                        }
                        return;
                    }
                    reportError(1, 28006L, k, 0L, 0L, "Failure to query order optional info " + paramAnonymousInt, str, paramChargeWrapper);
                }
            }
        };
        // A non-zero value means the request did not start, so no callback will come for this
        // attempt.
        i = CommonUtils.requestData(s, localSil2);
        if (i != 0) {
            return i;
        }
        return 0;
    }

    /**
     * Sends a new purchase to the server for settlement and consumes it once the server accepts
     * it. It returns -1 on null input, and -10 when the payload is missing or the data, signature
     * or encoding is empty. Otherwise it returns 0 and the result arrives later in the callback.
     * retryCount limits repeated settlement requests.
     */
    public final int consumeInAppOrder(PayOrderInfo paramInAppOrderInfo,
                                  GoogleParameter googleParameter, PurchaseCallback paramPayment, int retryCount) {
        if (paramInAppOrderInfo == null || googleParameter == null) {
            return -1;
        }

        // Repair consumption is tracked as step 98 so it can be told apart from a normal
        // settlement at step 7.
        if (googleParameter.isRepairConsumeMode) {
            this.billingReporter.advanceStep(98);
        } else {
            this.billingReporter.advanceStep(7);
        }
        final String storeProductId = paramInAppOrderInfo.getSkuID();

        String purchase_data = paramInAppOrderInfo.getInAppPurchaseData();
        String sig = paramInAppOrderInfo.getInAppPurchaseSignature();
        int sign;
        // The mode flag stays 0 when the purchase data is empty, there is no payload, or the data
        // already has a developerPayload key. Then the store signature is sent unchanged. If JSON
        // parsing fails, the data keeps its text but the mode is still 3.
        if ((TextUtils.isEmpty(purchase_data)) || (paramInAppOrderInfo.getPayLoad() == null)
                || (purchase_data.contains("developerPayload"))) {
            sign = 0;
        }else {
            try {
                JSONObject tempJSONObject = new JSONObject(purchase_data);
                tempJSONObject.putOpt("developerPayload", paramInAppOrderInfo.getPayLoad().toString());
                purchase_data = tempJSONObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // payload was added locally, so the signature is rebuilt from the encoded data
            sign = 3;
        }
        // A null payload stops the flow with error 18000 and -10. The success path clears the
        // payload before consuming, so calling this again for the same order ends here.
        if (paramInAppOrderInfo.getPayLoad() == null) {
            reportError(1, 18000L, 0L, 0L, 0L, "(INAPP)PayLoad is Null (" + googleParameter.isCreateRepairConsumeMode + ")",
                    "", googleParameter);
            return -10;
        }
        // The server order ID fills an empty settlementResult.code in the callback.
        String orderId = paramInAppOrderInfo.getServerOrderID();
        googleParameter.getTransactionID();
        ResultCallback linstener = new ResultCallback() {
            @Override
            public void onEvent(int code, Object obj) {
                // Reads the status and OrderResult from the reply. The default code and comId are
                // filled in before any branch so that listeners and reports see complete data.
                ApiResponse respones = null;
                int k = 0;
                try {
                    respones = (ApiResponse) obj;
                    settlementResult = (OrderResult) respones.result;
                } catch (ClassCastException localClassCastException) {
                    localClassCastException.printStackTrace();
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                } catch (Throwable localThrowable) {
                    localThrowable.printStackTrace();
                }
                String msg = null;
                if (obj != null) {
                    try {
                        if (obj.getClass().isAssignableFrom(String.class)) {
                            msg = (String) obj;
                        } else {
                            msg = obj.toString();
                        }
                    } catch (Exception localException3) {
                        localException3.printStackTrace();
                    }
                }
                if (respones == null) {
                    k = 0;
                } else {
                    k = respones.status;
                }
                if (settlementResult != null) {
                    if (TextUtils.isEmpty(settlementResult.code)) {
                        settlementResult.code = orderId;
                    }
                    if (TextUtils.isEmpty(settlementResult.comId)) {
                        settlementResult.comId = storeProductId;
                    }
                }
                // Code 1 means the server settled the purchase. The order listener is notified,
                // the payload cleared and the purchase consumed. A non-zero consumesOrder result
                // is reported as 18002 with the settlement status.
                if (code == 1) {
                    if (respones == null || settlementResult == null) {
                        reportError(1, 18001L, k, 0L, 0L, "(INAPP) Server side settlement response data error. ("
                                + googleParameter.isCreateRepairConsumeMode + ")", msg, googleParameter);
                    } else if (billingReporter == null || paramInAppOrderInfo == null || paramPayment == null) {
                        reportError(1, 15007L, PayManager.lastResultCode, code, 0L, "(INAPP) Unable to start Google payment service for internal purchase " + PayManager.lastResultCode, "", googleParameter);
                        reportState(true, 0L, k, 0L, 0L, null, null, googleParameter);
                        notifyOrderListener(PayManager.this, storeProductId, true, googleParameter.isCreateRepairConsumeMode);
                        paramInAppOrderInfo.setPayLoad(null);
                        int consumeresponse = paramPayment.consumesOrder();
                        // Server status 50 marks the purchase as not consumable. The
                        // querySkuOptionalInfo callback then reports a failed consume in
                        // stop-payment or repair mode.
                        if (k == 50) {
                            isConsumable = false;
                        } else {
                            isConsumable = true;
                        }
                        if (consumeresponse != 0) {
                            reportError(1, 18002L, consumeresponse, k, 0L, "(INAPP) Call Google consuming order error. ("
                                    + googleParameter.isCreateRepairConsumeMode + ")", msg, googleParameter);
                        }
                    } else {
                        reportState(true, 0L, k, 0L, 0L, null, null, googleParameter);
                        notifyOrderListener(PayManager.this, storeProductId, true, googleParameter.isCreateRepairConsumeMode);
                        paramInAppOrderInfo.setPayLoad(null);
                        int consumeresponse = paramPayment.consumesOrder();
                        if (k == 50) {
                            isConsumable = false;
                        } else {
                            isConsumable = true;
                        }
                        if (consumeresponse != 0) {
                            reportError(1, 18002L, consumeresponse, k, 0L, "(INAPP) Call Google consuming order error. ("
                                    + googleParameter.isCreateRepairConsumeMode + ")", msg, googleParameter);
                        }
                    }
                } else if (settlementResult != null && settlementResult.forceConsume) {
                    notifyOrderListener(PayManager.this, storeProductId, true, googleParameter.isCreateRepairConsumeMode);
                    reportState(true, 0L, k, 0L, 0L, "force_consume_new", msg, googleParameter);
                    int consumeresponse = paramPayment.consumesOrder();
                    if (consumeresponse != 0) {
                        reportError(1, 18003L, consumeresponse, k, 0L, "(INAPP) Call Google consuming order error " + code + ", " + googleParameter.isCreateRepairConsumeMode, msg, googleParameter);
                    }
                } else if (retryCount > 0) {
                    reportState(false, 18004L, k, 0L, 0L, "(INAPP) Retry the settlement from server side " + retryCount + ", " + code, msg, googleParameter);
                    int j = consumeInAppOrder(paramInAppOrderInfo, googleParameter, paramPayment, retryCount - 1);
                    if (j != 0) {
                        reportError(1, 18005L, j, k, 0L, "(INAPP) Repeated attempts to settle accounts are still incomplete " + code + ", " + googleParameter.isCreateRepairConsumeMode, msg, googleParameter);
                    }
                } else {
                    reportError(1, 18006L, k, 0L, 0L, "Failure to consume orders from server side " + code + ", " + googleParameter.isCreateRepairConsumeMode, msg, googleParameter);
                }
            }
        };
        // The package name is used only when the mode is 3, as part of the input to the locally
        // built signature.
        String packageName = googleParameter.getPackageName();
        paramInAppOrderInfo.getPayLoad();
        String consumeData = null;
        int errorCode = 0;
        // -1 and -2 here are only internal markers. Any non-zero value makes the method return
        // -10.
        if (TextUtils.isEmpty(purchase_data)) {
            errorCode = -1;
        }else if (TextUtils.isEmpty(sig)) {
            errorCode = -2;
        }else {
            byte[] bytes;
            try {
                // The purchase JSON is sent Base64 encoded. Base64.DEFAULT inserts line breaks,
                // which mode 3 strips before hashing and sending, while mode 0 sends the encoding
                // with its line breaks.
                bytes = purchase_data.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                bytes = null;
            } catch (Exception e) {
                e.printStackTrace();
                bytes = null;
            } catch (Throwable e) {
                e.printStackTrace();
                bytes = null;
            }
            if (bytes != null && bytes.length > 0) {
                consumeData = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
            if (TextUtils.isEmpty(consumeData)) {
                errorCode = -2;
            }else {
                String sign2 = sig;
                if (sign == 3) {
                    consumeData = consumeData.replaceAll("\r|\n","");
                    // CommonHelper.concat2b joins the stripped Base64 data and the package name,
                    // and that string is what gets hashed.
                    String dataForSign = CommonHelper.concat2b(consumeData, packageName);
                    if (dataForSign != null && dataForSign.length() > 0) {
                        try {
                            // The signature is built as the lowercase hex of the SHA-256 digest:
                            // 32 bytes give 64 characters. dataForSign.getBytes() uses the
                            // platform default charset.
                            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-256");
                            localMessageDigest.update(dataForSign.getBytes());
                            byte[] arrayOfByte = localMessageDigest.digest();
                            StringBuffer localStringBuffer = new StringBuffer();
                            for (int i = 0; i < arrayOfByte.length; i++) {
                                // The mask turns a signed byte into 0–255. For example, byte -1
                                // gives "ff", and byte 10 gives "a", which is padded to "0a" so
                                // that every byte takes two characters.
                                String str = Integer.toHexString(0xFF & arrayOfByte[i]);
                                if (str.length() == 1) {
                                    localStringBuffer.append('0');
                                }
                                localStringBuffer.append(str);
                            }
                            sign2 = localStringBuffer.toString();
                        } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
                            localNoSuchAlgorithmException.printStackTrace();
                            sign2 = null;
                        }
                    } else {
                        // When concat2b gives null or empty, the request is still sent, but with a
                        // null signature.
                        sign2 = null;
                    }
                }
                ResultForwarder LinstenerForHttp = new ResultForwarder(linstener);
                // The mode flag (0 or 3) tells the request whether the signature is the store's
                // own or the locally built hash.
                ConsumePurchaseRequest request = new ConsumePurchaseRequest(consumeData, sign2,
                        LinstenerForHttp, sign);
                HttpManager.getInstance().sendMessage(request);
                errorCode = 0;
            }
        }
        if (errorCode != 0) {
            return -10;
        }
        return 0;
    }


    /**
     * Settles a purchase left over from an earlier session by posting the raw purchase data and
     * signature with the server order and transaction IDs. It returns -1 on null input, -10 when
     * the SKU, data or signature is empty, and 0 once the request is sent. paramInt limits retries
     * of the settlement request.
     */
    public int settleOldOrder(PayOrderInfo paramInAppOrderInfo,
                              GoogleParameter paramChargeWrapper, PurchaseCallback paramPayment, int paramInt) {
        if (this.billingReporter == null || paramChargeWrapper == null || paramInAppOrderInfo == null) {
            return -1;
        }
        this.billingReporter.advanceStep(7);
        this.pendingOrderId = paramInAppOrderInfo.getSkuID();
        String purchase_data = paramInAppOrderInfo.getInAppPurchaseData();
        String sig = paramInAppOrderInfo.getInAppPurchaseSignature();
        // Both IDs come from the GoogleParameter rather than the PayOrderInfo, and they also
        // appear in the force-consume report text.
        String server_order_id = paramChargeWrapper.getServer_order_id();
        String trans_id = paramChargeWrapper.getTransactionID();
        ResultCallback localSil2 = new ResultCallback() {
            @Override
            public void onEvent(int paramAnonymousInt, Object paramAnonymousObject) {
                ApiResponse localThinkinCore = null;
                int k = 0;
                String connectFailedMsg = null;
                try {
                    localThinkinCore = (ApiResponse) paramAnonymousObject;
                    GoldPackageInfo localGoldPackageInfo = ((GoldPackageInfo) localThinkinCore.result);
                    settlementResult = null;
                } catch (ClassCastException localClassCastException) {
                    localClassCastException.printStackTrace();
                } catch (Exception localException2) {
                    localException2.printStackTrace();
                } catch (Throwable localThrowable) {
                    localThrowable.printStackTrace();
                }
                if (paramAnonymousObject != null) {
                    try {
                        if (paramAnonymousObject.getClass().isAssignableFrom(String.class)) {
                            connectFailedMsg = (String) paramAnonymousObject;
                        } else {
                            connectFailedMsg = paramAnonymousObject.toString();
                        }
                    } catch (Exception localException3) {
                        localException3.printStackTrace();
                    }
                }
                if (localThinkinCore == null) {
                    k = 0;
                } else {
                    k = localThinkinCore.status;
                }
                // All three objects are captured from the method call. The check guards the
                // consume and query calls below, and failing it reports 15008.
                if (billingReporter != null && paramInAppOrderInfo != null && paramPayment != null) {
                    if (settlementResult != null) {
                        if (TextUtils.isEmpty(settlementResult.code)) {
                            settlementResult.code = server_order_id;
                        }
                        if (TextUtils.isEmpty(settlementResult.comId)) {
                            settlementResult.comId = pendingOrderId;
                        }
                    }
                    // On success it reports, notifies the listener and consumes the purchase,
                    // storing the consume result in the static lastResultCode. It then starts an
                    // optional-info query with 3 retries to apply any extra gold.
                    if (paramAnonymousInt == 1) {
                        if (localThinkinCore != null && settlementResult != null) {
                            reportState(true, 0L, k, 0L, 0L, null, null, paramChargeWrapper);
                            notifyOrderListener(PayManager.this, pendingOrderId, true, paramChargeWrapper.isCreateRepairConsumeMode);
                            PayManager.lastResultCode = paramPayment.consumesOrder();
                            if (PayManager.lastResultCode != 0) {
                                reportError(1, 19002L, 0, k, 0L, "(INAPP_OLD) Call Google consuming order error. ("
                                        + paramChargeWrapper.isCreateRepairConsumeMode + ")", connectFailedMsg, paramChargeWrapper);
                            }
                            querySkuOptionalInfo(paramInAppOrderInfo, paramChargeWrapper, 3, paramPayment);
                            return;
                        }
                        reportError(1, 19001L, k, 0L, 0L, "(INAPP_OLD) Server side settlement response data format error. ("
                                + paramChargeWrapper.isCreateRepairConsumeMode + ")", connectFailedMsg, paramChargeWrapper);
                        return;
                    }
                    // In the force-consume case the listener is notified and the optional-info
                    // query started, but consumesOrder is not called here. A query that cannot
                    // start is reported as 19003.
                    if (settlementResult != null && settlementResult.forceConsume) {
                        reportState(true, 0L, k, 0L, 0L, "force_consume_old", pendingOrderId + ":" + server_order_id + ":" + trans_id, paramChargeWrapper);
                        notifyOrderListener(PayManager.this, pendingOrderId, true, paramChargeWrapper.isCreateRepairConsumeMode);
                        int i = querySkuOptionalInfo(paramInAppOrderInfo, paramChargeWrapper, 3, paramPayment);
                        if (i != 0) {
                            reportError(1, 19003L, i, k, 0L, "(INAPP_OLD) Call Google consuming order error. " + paramAnonymousInt + ", " + paramChargeWrapper.isCreateRepairConsumeMode, connectFailedMsg, paramChargeWrapper);
                        }
                        return;
                    }
                    // Retries with one fewer attempt. A first call with 3 allows up to 4 requests
                    // before the final 19006 error.
                    if (paramInt > 0) {
                        reportState(false, 19004L, k, 0L, 0L, "(INAPP_OLD) Retry the settlement from server side " + paramInt + ", " + paramAnonymousInt, connectFailedMsg, paramChargeWrapper);
                        int i = settleOldOrder(paramInAppOrderInfo, paramChargeWrapper, paramPayment, paramInt - 1);
                        if (i != 0) {
                            reportError(1, 19005L, i, k, 0L, "(INAPP_OLD) Repeated attempts to settle accounts are still incomplete. " + paramAnonymousInt + ", " + paramChargeWrapper.isCreateRepairConsumeMode, connectFailedMsg, paramChargeWrapper);
                        }
                        return;

                    }
                    reportError(1, 19006L, k, 0L, 0L, "(INAPP_OLD) Failure to consume orders from server side " + paramAnonymousInt + ", " + paramChargeWrapper.isCreateRepairConsumeMode, connectFailedMsg, paramChargeWrapper);
                    return;
                }
                reportError(1, 15008L, PayManager.lastResultCode, paramAnonymousInt, 0L, "(INAPP) Unable to start Google payment service for internal purchase " + PayManager.lastResultCode, "", paramChargeWrapper);
            }
        };
        // errorCode starts at -1, so an empty SKU also ends in -10 without sending anything.
        int errorCode = -1;
        if (!(TextUtils.isEmpty(pendingOrderId))) {
            if (TextUtils.isEmpty(purchase_data)) {
                errorCode = -2;
            } else if (TextUtils.isEmpty(sig)) {
                errorCode = -3;
            } else {
                CallbackForwarderThree LinstenerForHttp = new CallbackForwarderThree(localSil2);
                // Unlike consumeInAppOrder, this sends the purchase data and signature exactly as
                // the store gave them, without Base64 encoding or rebuilding the signature.
                PaymentCallbackRequest request = new PaymentCallbackRequest(pendingOrderId,
                        purchase_data, sig, server_order_id, trans_id, LinstenerForHttp);
                HttpManager.getInstance().sendMessage(request);
                errorCode = 0;
            }
        }
        if (errorCode != 0) {
            return -10;
        }
        return 0;
    }

    /**
     * Starts a purchase. It asks the server to create an order for the product, then the callback
     * stores the returned order ID and payload on payOrderInfo and launches the store purchase. It
     * returns -1 when googleParameter is null, -10 when the product ID is empty, and 0 once the
     * request is sent.
     */
    public final int createOrder(PayOrderInfo payOrderInfo, GoogleParameter googleParameter,
                            String scene, String locScene,
                            String surface, String outPageId, PurchaseCallback payment) {
        if (googleParameter != null && billingReporter != null) {
            billingReporter.advanceStep(5);
            if (googleParameter.getInAppSkuDetail() != null) {
                billingReporter.money = googleParameter.getMoney();
                billingReporter.coins = googleParameter.getCoins();
                billingReporter.currency = googleParameter.getCurrency();
            } else {
                billingReporter.money = googleParameter.getMoney();
                billingReporter.coins = googleParameter.getCoins();
                billingReporter.currency = googleParameter.getCurrency();
            }
            // Checks the reply in order: a code other than 1 reports 15001, an unreadable reply
            // 15002, and a missing order ID, payload or detail 15003. Only a complete reply goes
            // on to the purchase.
            ResultCallback listener = new ResultCallback() {
                @Override
                public void onEvent(int code, Object obj) {
                    userId = "";
                    ApiResponse respones = null;
                    CreateOrderResponse BO = null;
                    String msg = null;

                    try {
                        respones = (ApiResponse) obj;
                        BO = (CreateOrderResponse) respones.result;
                    } catch (ClassCastException localClassCastException) {
                        localClassCastException.printStackTrace();
                    } catch (Exception localException2) {
                        localException2.printStackTrace();
                    } catch (Throwable localThrowable) {
                        localThrowable.printStackTrace();
                    }
                    if (obj != null) {
                        try {
                            if (obj.getClass().isAssignableFrom(String.class)) {
                                msg = (String) obj;
                            } else {
                                msg = obj.toString();
                            }
                        } catch (Exception localException3) {
                            localException3.printStackTrace();
                        }
                    }
                    int k = respones == null ? 0 : respones.status;
                    int errorCode = 0;
                    if (code != 1) {
                        reportError(1, 15001L, code, k, 0L, "(INAPP) Creating an order responds to the wrong state " + code, msg, googleParameter);
                        return;
                    } else if (respones == null || BO == null) {
                        reportError(1, 15002L, k, 0L, 0L, "(INAPP) Create order to respond to wrong data A.", msg, googleParameter);
                        return;
                    }

                    if (TextUtils.isEmpty(BO.orderId) || TextUtils.isEmpty(BO.payload) || BO.detail == null) {
                        errorCode = 1;
                    }

                    if (errorCode != 0) {
                        reportError(1, 15003L, k, 0L, 0L, "(INAPP) Create order to respond to wrong data B.", msg, googleParameter);
                    } else if (billingReporter == null || payOrderInfo == null || payment == null) {
                        reportError(1, 15005L, lastResultCode, k, 0L, "(INAPP) Unable to start Google payment service for internal purchase " + lastResultCode, msg, googleParameter);
                    } else {
                        // A new order has no transaction ID yet, so stransId is cleared.
                        billingReporter.orderId = BO.orderId;
                        billingReporter.stransId = null;
                        // These values are what consumeInAppOrder and querySkuOptionalInfo later
                        // read through getPayLoad and getServerOrderID, so they must be set before
                        // the purchase is launched.
                        payOrderInfo.setCurrentUserId(BO.userId);
                        String payLoad = BO.payload;
                        payOrderInfo.setPayLoad(payLoad);
                        payOrderInfo.setServerOrderID(BO.orderId);
                        reportState(true, 0L, k, 0L, 0L, null, null, googleParameter);
                        // Step 6 is recorded before purchase() is called, so a purchase that fails
                        // to launch still shows it. The launch result goes into the static
                        // lastResultCode and is reported as 15004 when non-zero.
                        billingReporter.advanceStep(6);
                        if (payment != null) {
                            lastResultCode = payment.purchase(false, payOrderInfo);
                        }
                        if (lastResultCode != 0) {
                            reportError(1, 15004L, lastResultCode, k, 0L, "(INAPP) Unable to start Google payment service for internal purchase " + lastResultCode, msg, googleParameter);
                        }
                    }
                }
            };


            // payOrderInfo must not be null here, because it is dereferenced without a check,
            // unlike inside the callback.
            String pid = payOrderInfo.getProductId();

            // Every create-order request carries the same fixed JSON extra info.
            String extraInfoNew = "{\"v\":\"1\"}";

            String visitSource = userId;
            int codess = 0;
            if (TextUtils.isEmpty(pid)) {
                codess = -1;
            } else if (TextUtils.isEmpty(extraInfoNew)) {
                codess = -2;
            } else {
                codess = 0;
                ResultRelay LinstenerForHttpMessage = new ResultRelay(listener);

                CreateOrderRequest request = new CreateOrderRequest(pid,
                        extraInfoNew, scene, locScene, visitSource, outPageId,
                        LinstenerForHttpMessage);
                HttpManager.getInstance().sendMessage(request);
            }
            // -10 reflects only the product ID check. The server's answer arrives later in the
            // listener and is reported there, never through this return value.
            if (codess != 0) {
                return -10;
            }
            return 0;
        }
        return -1;
    }

}
