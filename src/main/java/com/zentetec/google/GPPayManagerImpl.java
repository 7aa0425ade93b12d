/*
 * Runs in-app purchases through the Google Play Billing library: it connects the billing client,
 * loads product prices, launches the purchase screen, consumes purchases and re-processes
 * purchases that Google Play still holds unconsumed. Most flows are asynchronous. chekClientState
 * starts a connection, and onClientSucceeded later resumes the deferred work: a purchase flagged
 * by payContext.cancelled, a repair flagged by payContext.consumed, or a price refresh whose
 * commodity list is parked on parameter. Order data lives in the shared GoogleParameter, which
 * goes to the server-side PayEventListener calls together with this object as callback. Progress
 * and failures go out through errorCallBack, as plain codes or as a shared ReportParameter filled
 * by the report helpers. initPay must run first, because it creates the parameter, report object,
 * listener and BillingManager that the other entry points check.
 */
package com.zentetec.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.torrovex.push.common.utils.PushReportUtil;
import com.torrovex.money.google.GoogleParameter;
import com.torrovex.money.pay.base.ReportParameter;

import app.recharge.PayResultCallback;
import pay.callback.PayEventListener;
import google.billing.BillingManager;
import google.billing.ConsumeResponseHandler;
import google.billing.GoogleBillingListener;
import google.billing.data.ExtraParameters;
import google.billing.data.PurchaseInfo;
import google.billing.data.PurchaseOrder;
import pay.callback.PayExtraMarker;
import pay.core.process.PayOrderInfo;
import pay.core.process.PayProcessManager;
import pay.product.Commodity;
import pay.product.SkuDetail;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PayServiceCallback, so the same instance is passed as the callback to BillingManager
 * and to every PayEventListener call below; payContext and mCallPayFromServer are inherited and
 * never assigned in this class.
 */
public class GPPayManagerImpl extends PayProcessManager implements PayProcessManager.PayServiceCallback {
    /**
     * payload 版本码阈值，达到此值时直接提交服务端消耗接口
     */
    public static final int GPB_CLIENT_VCODE = 1;
    /**
     * These values are written to ExtraParameters.repairMode by errorCallBack, depending on
     * parameter.isRepairConsumeMode.
     */
    public static final int RECHARGE_MODE_NORMAL = 0;
    public static final int RECHARGE_MODE_REPAIR = 1;
    /**
     * Stop code that continueRepairUnFinishOrders reports when a forced repair finds no unfinished
     * Google Play purchase.
     */
    public static final int PAY_STOP_CODE_NO_REPAIR = 40001;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int PAY_TYPE_BUY = 1;
    /**
     * Listener of a pending product refresh. It is kept so that onClientSucceeded, onClientFailed
     * or onServiceDisconnected can answer it once the connection outcome is known, and is then
     * cleared.
     */
    private PayExtraMarker mQueryInventoryFinished;
    /**
     * getExtraParameters creates this lazily and reuses it, so each error callback overwrites the
     * same object's repairMode and skuId.
     */
    private ExtraParameters extraParameters;

    /**
     * Order state shared by every flow and passed as-is to the server-side PayEventListener calls;
     * initPay creates it only when it is still null.
     */
    public GoogleParameter parameter;
    /**
     * One report object is reused by all report helpers, so any field a helper does not set keeps
     * the value from the previous report.
     */
    private ReportParameter reportParameter;
    /**
     * Billing connection wrapper, created by initPay and released by destroy; while it is null,
     * chekCoreNullParameters fails every entry point that calls it.
     */
    private BillingManager helper;
    /**
     * Together with disClineError, assigned only in repairUnFinishOrders when initClient fails,
     * and reported by onServiceDisconnected; until then they hold their defaults, null and 0.
     */
    private String disClineMsg;
    private int disClineError;
    /**
     * Copied into every report; continueConsumeInApp clears it at the start of each in-app
     * attempt.
     */
    private String pendingorderId;
    /**
     * Set only when initPay receives an Activity; purchase() refuses a null, finishing or
     * destroyed one.
     */
    private Activity mActivity;//控制购买UI
    /**
     * Built in initPay and registered on helper.listeners under the key InternalPurchase.
     */
    private PayResultListener iNappPurchasesStateListener;

    /**
     * 用户再次进行静默修复充值订单列表
     */
    public List<Purchase> mSilenceRepairInAppOrders;
    /**
     * Result code of the latest billing or server call. Several methods both return it and read it
     * later; for example, refreshCommoditys puts it into its connection-failure message.
     */
    public int code;
    /**
     * Product details keyed by SKU, replaced by a new map on each successful price refresh;
     * purchase() can launch only products found here.
     */
    private HashMap<String, SkuDetail> mInAppSkuDetaiMap = null;

    /**
     * Makes sure the code 101 connection notice is sent only once per instance, from whichever of
     * onClientSucceeded or onClientFailed runs first.
     */
    private boolean mIsFirstConnect = true;
    /**
     * 静默修复消耗次数
     */
    private int mSilenceRepairConsumeCount = -1;

    /** 静默修复充值：查询 GP 中未完成的订单，并逐笔提交修复 */
    public final void continueRepairUnFinishOrders() {
        // Each call handles at most one purchase: it re-queries Google Play, submits the first
        // non-null unfinished purchase to the server and returns. The consume callback in
        // consumesOrder calls it again while purchases remain queued.
        if (chekCoreNullParameters(444007)) {
            return;
        }
        // checkReady must return 0; any other value means the client is not usable, and is
        // reported as 12002 together with the repair mode flag.
        if(helper.checkReady()!=0){
            abortConsume(1, 12002,
                    0, 0, 0,
                    "(REPAIR) The payment service is not connected! "+
                            parameter.isRepairConsumeMode, null);
            return;
        }
        //字段流程控制参数
        if(!payContext.initialized){
            // initialized is set by onClientSucceeded and cleared by onServiceDisconnected or by a
            // failed initPay.
            abortConsume(1, 12003,
                    0, 0, 0,
                    "(REPAIR) The payment service is initializing!"+
                            parameter.isRepairConsumeMode, null);
            return;
        }
        // Clearing the flag here keeps onClientSucceeded from restarting the repair on a later
        // connection; repairUnFinishOrders sets it when the repair has to wait for a connection.
        payContext.consumed = false;
        /**静默修复流程*/
        if (mSilenceRepairInAppOrders == null) {
            // The list object is reused between calls but emptied first, so its contents always
            // come from the query below and not from an earlier call.
            mSilenceRepairInAppOrders = new ArrayList<Purchase>();
        } else {
            mSilenceRepairInAppOrders.clear();
        }
        // 通过GP商店中静默查询相关记录
        int result = helper.queryPurchases(mSilenceRepairInAppOrders);
        // A failed query sets the list to null, and the checks below treat that the same as an
        // empty list.
        if (result != 0) {
            mSilenceRepairInAppOrders = null;
            PushReportUtil.logError("(REPAIR) Failed to get unfinished in-app purchase list from Google " + result);
        }
        if (mSilenceRepairInAppOrders != null && !mSilenceRepairInAppOrders.isEmpty()) {
            for (int i = 0; i < mSilenceRepairInAppOrders.size(); i++) {
                Purchase purchase = mSilenceRepairInAppOrders.get(i);
                if (purchase != null) {
                    PushReportUtil.logInfo("(REPAIR) Unfinished purchase order waiting to be repaired, " + purchase.toString());
                }
            }
        }
        // With nothing to repair, a forced repair (isRepairConsumeMode) is stopped with
        // PAY_STOP_CODE_NO_REPAIR; a non-forced one falls through to the 12020 abort at the end.
        if (this.mSilenceRepairInAppOrders == null || this.mSilenceRepairInAppOrders.isEmpty()) {
            if (parameter.isRepairConsumeMode) {
                /**强制停止修复充值*/
                stopConsume(null, 0,
                        PAY_STOP_CODE_NO_REPAIR,
                        0, 0,
                       null, null);
                return;
            }
        }
        if (mSilenceRepairInAppOrders != null && !mSilenceRepairInAppOrders.isEmpty()) {
            do {
                // The head is removed on every pass, so null entries are dropped by continue; if
                // every entry is null, the loop ends and the 12020 abort below runs.
                Purchase purchase = mSilenceRepairInAppOrders.remove(0);
                if (purchase == null) {
                    continue;
                }
                //获取GP自动存储的订单信息，
                PurchaseInfo purchaseInfo = new PurchaseInfo(purchase);
                // plv is the payload version. createPayLoad may replace it, for example with 1
                // when the payload has to be rebuilt from the account identifiers, or with 102 on
                // null input.
                int plv = purchaseInfo.payloadCode;
                plv = createPayLoad(purchase, purchaseInfo, plv);
                // The report uses the commodity stored by the last purchase flow when there is
                // one; otherwise it carries only the repaired SKU and no price data.
                Commodity commodity = parameter.getCommodity();
                if(commodity!=null) {
                    beginPayment(commodity.productId,commodity.money,commodity.gold,commodity.moneyDesc);
                }else{
                    beginPayment(purchase.getSku(),null,null,null);
                }
                beginStep(97);
                //被修复的商品ID
                parameter.setPendingSkuID(purchase.getSku());
                //开始修复，重置相关订单参数
                if (plv == 0) {
                    // A zero payload version carries no server order id, so the repair is keyed by
                    // the payload's transaction id. Otherwise the server order id from the payload
                    // becomes both the server and the pending order id.
                    parameter.setServerOrderID(null);
                    parameter.setServerStransID(purchaseInfo.transactionId);
                    parameter.setSDKTransID(purchase.getOrderId());
                    /**重置pendingOrderid**/
                    parameter.setPendingOrderID(null);
                } else {
                    parameter.setServerOrderID(purchaseInfo.serverOrderId);
                    parameter.setServerStransID(null);
                    parameter.setSDKTransID(purchase.getOrderId());
                    /**重置pendingOrderid**/
                    parameter.setPendingOrderID(purchaseInfo.serverOrderId);
                }
                // Closes step 97 as successful before the server call is made.
                endStep(true, 0,
                        0,
                        0,
                        0,
                        "", "开始修复");
                // Example: the first repaired purchase in the lifetime of this instance moves the
                // count from -1 to 0, and the report is updated at once.
                mSilenceRepairConsumeCount ++;
                reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);
                String sku = purchase.getSku();
                String serverOrderId = purchaseInfo.serverOrderId;
                // The order record sent with the repair has no transaction id, so setTransactionID
                // below also receives null.
                PurchaseOrder po =  new PurchaseOrder();
                po.serverOrderId = serverOrderId;
                po.sku = sku;
                po.transactionId = null;
                parameter.setOrderId(po);
                parameter.setSkuID(purchase.getSku());
                parameter.setGpOrderId(purchase.getOrderId());
                parameter.setPurchase(purchase);
                // The purchase's original JSON, signature and package name travel on parameter
                // into submitPurchase.
                parameter.setInAppPurchaseData(purchase.getOriginalJson());
                parameter.setInAppPurchaseSignature(purchase.getSignature());
                parameter.setServer_order_id(po.serverOrderId);
                parameter.setPackName(purchase.getPackageName());

                parameter.setTransactionID(po.transactionId);
                parameter.setIsStopPayment(true);
                parameter.setPlVCode(""+plv);

                // This flag makes the consume callback in consumesOrder take its order-repair
                // branches.
                parameter.isCreateRepairConsumeMode = true;
                // The method returns right after one submission, so the do-while does not move
                // past a non-null purchase.
                code = ((PayEventListener) mCallPayFromServer).submitPurchase(false, parameter, this);
                return;
            } while (!this.mSilenceRepairInAppOrders.isEmpty());
        }
        // Reached when no usable purchase was found and the run was not a forced repair, or when
        // every queued entry was null.
        abortConsume(
                1, 12020,
                0, 0, 0,
                "(REPAIR) There is an error in the content that needs to be repaired.!"+
                        parameter.isRepairConsumeMode, null);
    }

    private int createPayLoad(Purchase purchase, PurchaseInfo purchaseInfo, int plv) {
        /**首先进行基本的参数判断*/
        if (parameter == null || purchase == null || purchaseInfo == null) {
            abortConsume(1,
                    14010, 0, 0, 0, " parameter payload Purchase is null ", null);
            return 102;
        }
        if(TextUtils.isEmpty(purchase.getDeveloperPayload())) {
            if(TextUtils.isEmpty(parameter.getPayLoad())) {
                AccountIdentifiers mAccountIdentifiers = purchase.getAccountIdentifiers();
                // Missing identifiers abort with 140112, but plv is returned unchanged, so the
                // caller goes on with the version parsed from the purchase.
                if(mAccountIdentifiers==null) {
                    abortConsume(1,
                            140112, 0, 0, 0, " parameter payload accountIdentifiers is null ", null);
                    return plv;
                }
                String obfuscatedAccountId = mAccountIdentifiers.getObfuscatedAccountId();
                String obfuscatedProfileId = mAccountIdentifiers.getObfuscatedProfileId();
                //如果GP订单没有保存用户ID和订单的串，此处就干脆不校验后续流程了
                if(TextUtils.isEmpty(obfuscatedAccountId)||TextUtils.isEmpty(obfuscatedProfileId)) {
                    //清空 payload
                    parameter.setPayLoad("");
                    // Version 1 is at least GPB_CLIENT_VCODE, so continueConsumeInApp submits such
                    // an order directly, even though its payload is now empty.
                    plv = 1;
                }else {
                    if(!TextUtils.isEmpty(obfuscatedAccountId)) {
                        //拼存储payload结构
                        String newpayloads="{\"c\":{\"v\":\"1\"},\"i\":\"\",\"s\":{\"c\":\"" + obfuscatedAccountId + "\",\"v\":\"\"}}";
                        purchaseInfo.parsePayload(newpayloads);
                        parameter.setPayLoad(newpayloads);
                        plv = 1;
                    }
                }

            }else{
                // A payload set earlier on parameter, for instance by purchase(), stands in for
                // the missing one, and its own version decides plv.
                purchaseInfo.parsePayload(parameter.getPayLoad());
                plv = purchaseInfo.payloadCode;
            }
        }else{
            // The purchase's payload is stored, but plv stays at the caller's value.
            parameter.setPayLoad(purchase.getDeveloperPayload());
        }
        return plv;
    }

    @Override
    public void errorCallBack(int errorCode, int errorsubCode, String msg, String skuID, Object para) {
        // Every report and error in this class passes through here. It tags the shared
        // ExtraParameters with the repair mode and SKU, and sends the extras' string form when the
        // caller gave no payload object. The report helpers pass reportParameter, so only plain
        // errors carry the extras.
        ExtraParameters extra = getExtraParameters();
        // parameter must be set here, since isRepairConsumeMode is read without a check.
        if (parameter.isRepairConsumeMode) {
            extra.repairMode = RECHARGE_MODE_REPAIR;
        } else {
            extra.repairMode = RECHARGE_MODE_NORMAL;
        }
        extra.skuId = skuID;
        if(para==null) {
            para = extra.toString();
        }
        super.errorCallBack(errorCode, errorsubCode, msg, skuID, para);

    }

    /**
     * Reports that a numbered step began, as type 3 with the step number as report state. The
     * steps used here are 2 (startConsume), 4 (unfinished-order query), 8 and 99 (consume, normal
     * or repair) and 97 (repair start). Nothing is sent while reportParameter or parameter is
     * null.
     */
    public void beginStep(int step){
        if(reportParameter==null||parameter==null) return;
        reportParameter.setReprotState(step);
        reportParameter.setType(3);
        errorCallBack(666666666, 0, "",
                parameter.getSkuID(), reportParameter);
    }

    /**
     * Reports the end of the current step as type -1, with a success flag, four error codes, both
     * messages, the pending order id and the repair counters. Like the other report helpers, it
     * sends code 666666666 with sub code 0.
     */
    public void endStep(boolean sste, long E1, long E2, long E3, long E4, String Emsg, String Rmsg){
        if(reportParameter==null||parameter==null) return;
        reportParameter.setType(-1);
        reportParameter.setEcode1(E1);
        reportParameter.setEcode2(E2);
        reportParameter.setSucc(sste);
        reportParameter.setEcode3(E3);
        reportParameter.setRmsg(Rmsg);
        reportParameter.setEmsg(Emsg);
        reportParameter.setEcode4(E4);
        reportParameter.setPendingorderId(pendingorderId);
        reportParameter.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
        reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);
        errorCallBack(666666666, 0, Emsg,
                parameter.getSkuID(), reportParameter);
    }

    /**
     * Opens a payment report (type 2) with the product and its price fields; the skuId set here
     * stays on the shared report until another helper overwrites it.
     */
    private void beginPayment(String skuID, String money, String gold, String moneyDesc){

        if(reportParameter==null||parameter==null) return;
        reportParameter.setSkuId(skuID);
        reportParameter.setMoney(money);
        reportParameter.setMoneyDesc(moneyDesc);
        reportParameter.setGold(gold);
        reportParameter.setType(2);
        errorCallBack(666666666, 0, "",
                parameter.getSkuID(), reportParameter);
    }

    /**
     * Reports a stopped payment as type 1, with payment result 0 and success false; emsg goes both
     * into the report and into errorCallBack's message.
     */
    public final void stopConsume(String skuID,int errotype,long errorcode1, long errorcode2, long errorcode3, String emsg, String rmsg) {
        if(reportParameter==null||parameter==null) return;
        reportParameter.setEtype(errotype);
        reportParameter.setSkuId(skuID!=null?skuID:null);
        reportParameter.setPaymentResult(0);
        reportParameter.setType(1);
        reportParameter.setEcode1(errorcode1);
        reportParameter.setEcode2(errorcode2);
        reportParameter.setSucc(false);
        reportParameter.setEcode3(errorcode3);
        reportParameter.setEmsg(emsg);
        reportParameter.setRmsg(rmsg);
        reportParameter.setEcode4(0);
        reportParameter.setPendingorderId(pendingorderId);
        reportParameter.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
        reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);
        errorCallBack(666666666, 0, emsg,
                parameter.getSkuID(), reportParameter);
    }

    /**
     * Reports an aborted step as type 0. Unlike stopConsume, it leaves skuId, success and payment
     * result as the previous report set them. Before initPay creates reportParameter, an abort is
     * dropped without any report.
     */
    public void abortConsume(int errotype, long errorcode1,long errorcode2, long errorcode3, long errorcode4, String emsg, String rmsg) {
        if(reportParameter==null||parameter==null) return;
        reportParameter.setType(0);
        reportParameter.setEtype(errotype);
        reportParameter.setEcode1(errorcode1);
        reportParameter.setEcode2(errorcode2);
        reportParameter.setRmsg(rmsg);
        reportParameter.setEmsg(emsg);
        reportParameter.setEcode3(errorcode3);
        reportParameter.setEcode4(errorcode4);
        reportParameter.setPendingorderId(pendingorderId);
        reportParameter.setIsRepairConsumeMode(parameter.isRepairConsumeMode);
        reportParameter.setSilenceRepairConsumeCount(mSilenceRepairConsumeCount);
        errorCallBack(666666666, 0, emsg,
                parameter.getSkuID(), reportParameter);
    }

    /**
     * Returns true when a required object is missing. It checks in the order parameter,
     * payContext, helper, mCallPayFromServer and reports only the first missing one: the caller's
     * code becomes error code 1 and the sub code names the object, e.g. 101113 for helper.
     */
    public boolean chekCoreNullParameters(int code) {
        if (parameter == null) {
            abortConsume(1,
                    code, 101111, 0, 0, " parameter  is null", null);
            return true;
        }
        if (payContext == null) {
            abortConsume(1,
                    code, 101112, 0, 0, " payContext  is null", null);
            return true;
        }
        if (helper == null) {
            abortConsume(1,
                    code, 101113, 0, 0, " helper  is null", null);
            return true;
        }
        if (mCallPayFromServer == null) {
            abortConsume(1,
                    code, 4, 0, 0, " mCallPayFromServer  is null", null);
            return true;
        }
        return false;
    }

    /**
     * Creates the extras object on first use and returns the same instance from then on.
     */
    public ExtraParameters getExtraParameters() {
        if(extraParameters==null) {
            extraParameters= new ExtraParameters();
        }
        return extraParameters;
    }

    @Override
    public int initPay(Context context, boolean subScription) {
        // An Activity is required because purchase() launches the billing UI on it; any other
        // Context is refused with 11003 before anything is created.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            errorCallBack(130000,
                    11002,
                    "Context instanceof Activity?",
                    parameter.getSkuID(),
                    null);
            return 11003;
        }
        // Without the inherited payContext, nothing is set up and -1 is returned.
        if(payContext==null) return -1;
        // An existing GoogleParameter and ReportParameter survive a repeated initPay, while the
        // listener and the BillingManager are created anew each time.
        if(parameter==null) parameter = new GoogleParameter();
        parameter.setData(parameter);
        if(reportParameter==null) { reportParameter = new ReportParameter(); }

        iNappPurchasesStateListener = new GoogleBillingListener(this.parameter,this);
        // BillingManager receives the application context, not the Activity held in mActivity.
        mContext = context.getApplicationContext();
        helper = new BillingManager(mContext,this);

        /**初始化进行支付连接器链接*/
        code = chekClientState(false);
        // chekClientState(false) leaves payContext.cancelled false, so a successful connection
        // does not start a purchase. A non-zero code marks the service uninitialized and is
        // returned to the caller.
        if (code != 0) {
            payContext.initialized = false;
            System.currentTimeMillis();
            errorCallBack(130000,
                    10002,
                    "(INIT) Failed to connect Google service"+code,
                    parameter.getSkuID(),
                    null);
        }
        return code;
    }

    /**
     * Sends a type 4 report for the current SKU, creating reportParameter if needed, but does
     * nothing while parameter is null; consumesOrder calls it before re-running an order repair.
     */
    public final void refreshPaymentID() {
        if (reportParameter == null) {
            reportParameter = new ReportParameter();
        }
        if(parameter==null) return;
        reportParameter.setType(4);
        String skuId = parameter.getSkuID();
        errorCallBack(666666666,
                0,
                "",
                skuId,
                reportParameter);
    }

    /**
     * Registers the purchase state listener under InternalPurchase when no entry exists there,
     * with the same logic as registerStateListener; repairUnFinishOrders calls it before its null
     * checks. An existing entry is kept, so a listener from an earlier initPay is not replaced.
     */
    private void beginPayment(){
        // Locking on this keeps two registrations from both finding the key empty.
        synchronized (this){
            if(helper ==null){
                abortConsume(1,
                        14017, 0, 0, 0, " helper is null  ", null);
                return;
            }
            PayResultListener pr = iNappPurchasesStateListener;
            if(helper.listeners!=null){
                if(helper.listeners.get("InternalPurchase")==null) {
                    helper.listeners.put("InternalPurchase", pr);
                }
            }
        }
    }

    /**
     * chekClientState and repairUnFinishOrders call this before reconnecting, so that the billing
     * side has iNappPurchasesStateListener registered; it aborts with 14018 when helper is null.
     */
    private void registerStateListener() {
        synchronized (this){
            if(helper ==null){
                abortConsume(1,
                        14018, 0, 0, 0, " helper is null  ", null);
                return;
            }
            PayResultListener pr = iNappPurchasesStateListener;
            if(helper.listeners!=null){
                if(helper.listeners.get("InternalPurchase")==null) {
                    helper.listeners.put("InternalPurchase", pr);
                }
            }
        }

    }

    /**
     * 支付之前查询现在GP服务器中订单情况
     */
    private int queryUnFinishOrderFromGP(String mSKUID, List<Purchase> oneProductOrders) {
        // Appends the unconsumed Google Play purchases of one SKU to oneProductOrders and returns
        // 0. It returns -1 for a missing helper or SKU, and -2 when the query fails. Step 4 is
        // reported before any check.
        beginStep(4);
        if (helper==null || mSKUID == null || mSKUID.isEmpty()) {
            return -1;
        }

        ArrayList<Purchase> inventory = new ArrayList<>();
        int resultCode = helper.queryPurchases(inventory);
        if (resultCode != 0) {
            return -2;
        }
        // Purchases of other SKUs are left untouched in Google Play; only matching ones are handed
        // back.
        for (Purchase purchase : inventory) {
            if (!mSKUID.contentEquals(purchase.getSku())) {
                continue;
            }
            oneProductOrders.add(purchase);
        }
        return 0;
    }

    @Override
    public SkuDetail findSkuDetail(String sku) {
        // Looks up cached details from the last product refresh. It returns null for an empty SKU,
        // before any refresh, or when the SKU was not part of it.
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        if (mInAppSkuDetaiMap == null || mInAppSkuDetaiMap.isEmpty()) {
            return null;
        }
        return mInAppSkuDetaiMap.get(sku);
    }

    @Override
    public Collection<SkuDetail> getAllSkuDetails() {
        // Returns the map's live values view, or null when nothing is cached; a later refresh
        // installs a new map, so a collection handed out earlier keeps showing the old details.
        if (mInAppSkuDetaiMap == null || mInAppSkuDetaiMap.isEmpty()) {
            return null;
        }
        return mInAppSkuDetaiMap.values();
    }

    /**
     * Second half of a purchase start. Once connected and initialized, it looks for an unconsumed
     * Google Play purchase of the same SKU and repairs it through submitPurchase or checkPayment.
     * When no such purchase exists, and also after the checkPayment route, it asks the server side
     * for a new order through consumeOrder.
     */
    private void continueConsumeInApp(final Commodity commodity) {
        if (payContext==null) {
            return;
        }
        if (chekCoreNullParameters(444004)) {
            return;
        }
        /**连接初始化控制参数**/
        if (helper!=null&&helper.checkReady()!=0) {
            // A client that is not ready aborts with 14002; no retry is scheduled from here.
            abortConsume(1,
                    14002,
                    0,
                    0,
                    0,
                    "(INAPP) The payment service is not connected!", null);
            return;
        }
        /**进行IAP支付流程控制参数*/
        if (payContext != null&&!payContext.initialized) {
            abortConsume(1,
                    14003,
                    0,
                    0,
                    0,
                    "(INAPP) The payment service is initializing!", null);
            return;
        }
        // The pending SKU comes from the commodity, and any pending order id from a previous
        // attempt is cleared.
        parameter.setPendingSkuID(commodity.productId);
        parameter.setPendingOrderID(null);
        pendingorderId = null;
        // An empty productId aborts with 14004 after the pending fields have already been reset.
        if (parameter.getPendingSkuID() == null || parameter.getPendingSkuID().isEmpty()) {
            abortConsume(1,
                    14004,
                    0,
                    0,
                    0,
                    "(INAPP) The payment service need a valid skuid!", null);
            return;
        }
        /**查找前端请求的物品ID的未完成订单列表**/
        List<Purchase> inApps = new ArrayList<Purchase>();
        // A non-zero code is the -1 or -2 from queryUnFinishOrderFromGP, and is reported as the
        // second error code of abort 14005.
        code = queryUnFinishOrderFromGP(commodity.productId, inApps);
        if (code != 0) {
            abortConsume(1,
                    14005,
                    code,
                    0,
                    0,
                    "(INAPP) Call failed to query unconsumed orders " + code, null);
            return;
        }
        parameter.setProductId(commodity.productId);
        parameter.setSkuID(commodity.productId);
        /**处理未完成留存订单**/
        int plv = 0;
        // isCreateRepairConsumeMode makes the consume callback in consumesOrder take its
        // order-repair branches, and isStartPay is cleared for this attempt.
        if (!inApps.isEmpty()) {
            parameter.isStartPay = false;
            parameter.isCreateRepairConsumeMode = true;
            //优先取与当前商品一致的订单，否则取第一笔
            Purchase oneOrder = null;
            // All entries already share the SKU, so the loop leaves the last one in oneOrder; the
            // fallback to the first entry applies only when no entry equals the product id.
            for (int i = 0; i < inApps.size(); i++) {
                if (inApps.get(i).getSku().equals(commodity.productId)) {
                    oneOrder = inApps.get(i);
                }
            }
            if (oneOrder == null) {
                oneOrder = inApps.get(0);
            }
            PushReportUtil.logInfo("(INAPP) Repairing uncompleted in-flight purchase order, " + oneOrder.toString());
            PurchaseInfo purchaseInfo = new PurchaseInfo(oneOrder);
            plv = purchaseInfo.payloadCode;
            /**
             * 修复流程：以GP中被存留的订单信息为准
             */
            this.parameter.setTransactionID(oneOrder.getOrderId());
            // At this point the Google Play order id serves both as transaction id and as GP order
            // id.
            String sku = oneOrder.getOrderId();
            parameter.setPurchase(oneOrder);
            parameter.setGpOrderId(sku);
            String data = oneOrder.getOriginalJson();
            parameter.setInAppPurchaseData(data);
            // A payload version of 0 ends the attempt here, with no report and no new order.
            plv = createPayLoad(oneOrder, purchaseInfo, plv);
            if(plv==0) return;
            parameter.setServerOrderID(purchaseInfo.serverOrderId);
            parameter.setSDKTransID(oneOrder.getOrderId());
            /**修复订单结束**/
            endStep(true, 0,
                    0,
                    0,
                    0,null, null);

            // Example: a rebuilt payload gives plv 1, which meets GPB_CLIENT_VCODE, so the full
            // purchase data goes to submitPurchase and the method returns without creating a new
            // order; a failed submission is reported as 14007.
            if(plv>=GPB_CLIENT_VCODE){
                String sku1 = oneOrder.getSku();

                parameter.setSkuID(sku1);

                parameter.setPlVCode(""+plv);

                parameter.setPackName(oneOrder.getPackageName());

                parameter.setInAppPurchaseSignature(oneOrder.getSignature());

                parameter.setServer_order_id(purchaseInfo.serverOrderId);

                code = ((PayEventListener) mCallPayFromServer).submitPurchase(false, parameter, this);
                if (code != 0) {
                    abortConsume(1,
                            14007,
                            code,
                            0,
                            0,
                            "(INAPP) Failed to call server-side consumer interface " + code, null);
                }
                return;
            }else{
                // Only negative versions reach this branch, since 0 returned above. The payload's
                // transaction id replaces the order id set earlier, the server is asked to check
                // the payment, and the flow then continues to consumeOrder below.
                parameter.setTransactionID(purchaseInfo.transactionId);
                PayEventListener caller = mCallPayFromServer;
                int result;
                if (parameter != null) {
                    result = caller.checkPayment(false, parameter, this);
                } else {
                    result = 0;
                }
                code = result;
                if (code != 0) {
                    abortConsume(1,
                            14006,
                            code,
                            0,
                            0,
                            "(INAPP) Call failed to query unconsumed orders " + code, null);
                }
            }
        }
        // A new order is requested in both remaining cases: no unconsumed purchase existed, or the
        // checkPayment route ran. Failures are reported as 14020.
        endStep(true, 0,
                0,
                0,
                0,null, null);
        code = ((PayEventListener) mCallPayFromServer).consumeOrder(false, parameter, this);
        if (code != 0) {
            abortConsume(1,
                    14020,
                    code,
                    0,
                    0,
                    "Call failed to create new order " + code, null);
        }
    }

    /**
     * 查询单个商品详情，成功后继续内购流程
     */
    private int startQuerySkudetail(final Commodity commodity) {
        // Returns -1 or -2 for a missing commodity or product id. With cached details it continues
        // the purchase at once and returns 0; otherwise it returns the query's start code, and the
        // purchase continues in the callback.
        if (commodity == null) {
            return -1;
        }
        final  String productId = commodity.productId;
        if (TextUtils.isEmpty(productId)) {
            return -2;
        }
        SkuDetail skuDetail = findSkuDetail(productId);
        if (skuDetail != null) {
            continueConsumeInApp(commodity);
            return 0;
        }

        // The details found by this query go onto parameter only and are not added to
        // mInAppSkuDetaiMap, which is the map purchase() reads.
        code = queryOneSkuDetail(productId, new BillingManager.SkuDetailsCallback() {
            @Override
            public void onSkuDetails(int resultCode, String errorMsg, List<SkuDetails> objects, Object o) {
                // Only a details entry whose SKU equals the requested product continues the
                // purchase; an empty list, another SKU or a non-zero result all end in abort
                // 13016.
                if (resultCode == 0
                        && !objects.isEmpty()) {
                    if (parameter!=null) {
                        for (SkuDetails sk : objects) {
                            if (productId.contentEquals(sk.getSku())) {
                                // The price is kept in micros as text; for example, 990000 for a
                                // price of 0.99 in the product's currency.
                                parameter.setPriceMicros("" + sk.getPriceAmountMicros());
                                parameter.setCurrencyCode(sk.getPriceCurrencyCode());
                                parameter.setmGold(commodity.gold);
                                parameter.setInAppSkuDetail(sk);
                                continueConsumeInApp(commodity);
                                return;
                            }
                        }
                    }
                }
                abortConsume(1,
                        13016,
                        resultCode,
                        0,
                        0,
                        "(INAPP) Unable to query product details "
                                + resultCode
                                + " "
                                + productId, null);
            }

            @Override
            public void onSkuDetailsFailed(int num, int num_2, String msg, String msgs, Object obj) {
                // The second number of the failure is reported as error code 2 of abort 13015.
                abortConsume(1,
                        13015,
                        num_2,
                        0,
                        0,
                        "(INAPP) Unable to query product details "
                                + num_2
                                + " "
                                + productId, null);
            }
        });
        return code;
    }

    /**
     * Wraps one product id in a list for helper.querySkuDetails; -1 and -2 reject an empty id or a
     * missing callback before helper is touched.
     */
    private int queryOneSkuDetail(String productId, BillingManager.SkuDetailsCallback callback) {
        if (TextUtils.isEmpty(productId)) {
            return -1;
        }
        if(callback==null) return -2;
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(productId);
        int result =  helper.querySkuDetails(skuList,mContext,callback);
        return result;
    }

    /**
     * Returns 0 at once when the client is ready and initialized. Otherwise it ends the old
     * connection, re-registers the listener, re-creates the client and starts a connection with
     * this object as callback. skipCheck is stored as payContext.cancelled before anything else,
     * so true asks onClientSucceeded to resume the in-app purchase. payContext and helper must be
     * non-null.
     */
    private int chekClientState(boolean skipCheck){
        System.currentTimeMillis();
        payContext.cancelled = skipCheck;
        if ((helper.checkReady() == 0) && (payContext.initialized)) {
            return 0;
        }
        // The connection is ended even when only initialized was false, so a client that reports
        // ready is rebuilt as well.
        helper.endConnection();
        registerStateListener();
        code = helper.initClient();
        if (code!=0) {
            return code;
        }
        code = helper.startConnection(this, 3);
        return code;

    }

    @Override
    public int startConsume(Commodity commodity) {
        /*
        进行资源非空判断
         */
        if(payContext==null) return -1;
        // Entry point of a normal purchase. It returns -1 for missing core objects, 101 for a null
        // commodity, 13002 without context or helper, a non-zero connection code, or otherwise the
        // value the later steps left in code.
        if (chekCoreNullParameters(444001)) {
            return -1;
        }
        /*
         * 重置为正常充值流程的状态标识
         */
        parameter.setIsRepairConsumeMode(false);
        // These resets undo repair flags that a previous repair or unfinished-order run may have
        // left on the shared parameter.
        parameter.isStartPay = true;
        parameter.isCreateRepairConsumeMode = false;
        parameter.setIsStopPayment(true);
        parameter.setPayLoad(null);
        beginStep(2);
        if (commodity==null) {
            abortConsume(1,
                    12990,
                    0,
                    0,
                    0,
                    "(INAPP)Commodity is null", null);
            return 101;
        }
        parameter.setCommodity(commodity);
        // A cached detail supplies price micros and currency code through freeAmount and
        // extraInfo; without one, the commodity's own money fields are reported and stored
        // instead.
        SkuDetail detail = findSkuDetail(commodity.productId);
        if(detail!=null) {
            beginPayment(commodity.productId,
                    detail.freeAmount+"",
                    commodity.gold,
                    detail.extraInfo);
        }else{
            beginPayment(commodity.productId,
                    commodity.money,
                    commodity.gold,
                    commodity.moneyDesc);
        }
        if(detail!=null) {
            parameter.setPriceMicros(""+detail.freeAmount);
            parameter.setCurrencyCode(detail.extraInfo);
            parameter.setmGold(commodity.gold);
        }else{
            parameter.setmMoney(commodity.money);
            parameter.setmGold(commodity.gold);
            parameter.setmMoneyDesc(commodity.moneyDesc);
        }
        // getInAppSkuDetail below is non-null exactly when findSkuDetail found cached details, and
        // that decides between continuing now and querying the product first.
        parameter.setInAppSkuDetail(detail);

        if ((mContext==null||helper==null)) {
            abortConsume(1,
                    13001,
                    0,
                    0,
                    0,
                    "(INAPP) Google play service need context and helper!", null);
            return 13002;
        }
        // Passing true sets payContext.cancelled, so when a new connection is made,
        // onClientSucceeded continues this purchase.
        code = chekClientState(true);
        if (code!=0) {
            return code;
        }

        if (parameter.getInAppSkuDetail() != null) {
            pendingorderId = commodity.productId;
            continueConsumeInApp(commodity);
        } else {
            code = startQuerySkudetail(commodity);
        }
        return code;
    }

    @Override
    public int repairUnFinishOrders(boolean notsRepair) {
        // notsRepair true means a non-forced repair. When the client is not ready or not
        // initialized, the repair is deferred by setting payContext.consumed and re-initialising
        // the client. Every path after the null check returns 0.
        beginPayment();
        if(chekCoreNullParameters(444006)) return -1;
        parameter.setIsRepairConsumeMode(!notsRepair);
        if ((helper.checkReady() != 0) || (payContext != null&&!payContext.initialized))
        {
            registerStateListener();
            //标记连接成功后需要继续修复流程
            payContext.consumed = true;
            helper.endConnection();
            //尝试重新初始化一次GP连接
            code = helper.initClient();
            if (code != 0) {
                // These are the values onServiceDisconnected reports later.
                disClineError = 11003;
                disClineMsg = "(REPAIR) Unable to connect Google payment service B 0";

                abortConsume(
                        1, 11004,
                        code, 0, 0,
                        "(REPAIR) Unable to connect Google payment service C " + code, null);
                return 0;
            }
            return 0;
        }
        continueRepairUnFinishOrders();
        return 0;
    }

    @Override
    public void refreshCommoditys(final Object orderList, final PayExtraMarker finishedListener) {
        // Loads prices for a list of commodity-like objects. Early failures answer
        // finishedListener with a 3300xx code where the listener is known, and report 330000
        // through errorCallBack. The listener is cast to PayResultCallback on every answer, so it
        // has to be one.
        if(payContext==null) return;
        List commoditiesList = (List) orderList;
        if(finishedListener==null){
            errorCallBack(330000,
                    300002,
                    "查询监听是null",
                    null,
                    null);
            return;
        }
        // Stored before validation so a connection callback can answer it; it is cleared once a
        // refresh is resumed or the connection drops.
        mQueryInventoryFinished = finishedListener;
        if (orderList==null || commoditiesList.isEmpty()) {
            PayResultCallback back =(PayResultCallback)finishedListener;
            back.onQueryFinished(330001,
                    "Commodity is null300002");

            errorCallBack(330000,
                    300002,
                    "Commodity is null",
                    null,
                    null);
            return;
        }
        if (helper==null) {
            PayResultCallback back =(PayResultCallback)finishedListener;
            back.onQueryFinished(330002,
                    "google helpe is null100031");
            errorCallBack(330000,
                    300002,
                    "google helpe is null",
                    null,
                    null);
            return;
        }
        if (chekCoreNullParameters(444002)) {
            //如果资源非空判断有问题，直接返回结果
            errorCallBack(330000,
                    300203,
                    "payContext and parameter is null",
                    null,
                    null);
            return;
        }
        // The list is parked on parameter so that onClientSucceeded or onClientFailed can run the
        // refresh after a fresh connection.
        parameter.setCommodityLsit(commoditiesList);
        // Passing false keeps payContext.cancelled false, so the connection does not also start a
        // purchase; when the client is already ready, the refresh runs right away.
        if(chekClientState(false)!=0) {
            PayResultCallback back = (PayResultCallback)finishedListener;
            // code holds the value chekClientState just stored from initClient or startConnection.
            String msg = "google 链接失败"+code;
            back.onQueryFinished(330000,
                    msg);
            errorCallBack(330000,
                    300002,
                    "google 链接失败",
                    null,
                    null);
                return;
        }
        //开始获取价格信息
        continueRefreshCommoditys(commoditiesList,finishedListener);
    }


    /**
     * Collects product ids from objects of any class by copying same-named declared fields into a
     * new Commodity through reflection. It then queries all ids in one call and caches the answers
     * in mInAppSkuDetaiMap.
     */
    private void continueRefreshCommoditys(final List<Object> commoditiesList, final PayExtraMarker finishedListener) {
        if (chekCoreNullParameters(444003)) {
            //如果资源非空判断有问题，直接返回结果
            errorCallBack(330000,
                    300203,
                    "payContext and parameter is null",
                    null,
                    null);
            return;
        }
        // 待查询的商品SKUs
        ArrayList<String> skuList = new ArrayList<>();
        for (Object value:commoditiesList) {
            // Only fields declared by the object's own class are read, not inherited ones; a field
            // that cannot be read is logged and skipped.
            HashMap<String,Object> map = new HashMap<>();
            Field[] fields = value.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    boolean accessFlag = field.isAccessible();
                    field.setAccessible(true);
                    Object v2Obj = field.get(value);
                    String keyName = field.getName();
                    map.put(keyName, v2Obj);
                    field.setAccessible(accessFlag);
                } catch (Exception e) {
                    PushReportUtil.logError("convertBeanToMap Error {}"+e);
                }
            }
            //将 map 中的同名字段拷贝到 Commodity 对象
            Commodity commodity = null;
            try {
                // Example: an object with String fields productId and gold yields a Commodity with
                // those two values; a field whose value is null, or whose type is not assignable
                // to Commodity's field of the same name, stays at its default.
                commodity = (Commodity)Commodity.class.newInstance();
                Field[] fields2 = Commodity.class.getDeclaredFields();
                for (Field field : fields2) {
                    String mapKey = field.getName();
                    //每个Field添加Accessible权限
                    if (map.containsKey(mapKey)) {
                        boolean accessFlag = field.isAccessible();
                        field.setAccessible(true);
                        Object mapValue = map.get(mapKey);
                        if (mapValue != null && field.getType().isAssignableFrom(mapValue.getClass())) {
                            field.set(commodity, mapValue);
                        }
                        field.setAccessible(accessFlag);
                    }
                }
            } catch (Exception e) {
                // If creating the Commodity fails, commodity stays null and the object adds no id;
                // a failure while setting fields keeps the partly filled instance.
                PushReportUtil.logError("convertBeanToMap Error {}"+e);
                e.printStackTrace();
            }

            if(commodity != null) {
                Commodity sku = commodity;
                // Objects without a productId are skipped, so the query may run with fewer ids
                // than objects, or with none.
                if (sku == null || TextUtils.isEmpty(sku.productId)) {
                    continue;
                }
                skuList.add(sku.productId);
            }
        }
        code = helper.querySkuDetails(skuList, mContext, new BillingManager.SkuDetailsCallback() {
            @Override
            public void onSkuDetails(int resultCode, String errorMsg, List<SkuDetails> objects, Object o) {
                // A new map replaces the old one, so products missing from this answer lose their
                // cached details.
                mInAppSkuDetaiMap = new HashMap<>();
                for (SkuDetails sk : objects) {
                    SkuDetail skdetail = new SkuDetail(errorMsg);
                    skdetail.sku = sk.getSku();
                    skdetail.type = sk.getType();
                    skdetail.price = sk.getPrice();
                    skdetail.title = sk.getTitle();
                    skdetail.description = sk.getDescription();
                    // freeAmount holds the price micros as a decimal string and extraInfo the
                    // currency code; startConsume reads them back as price and currency.
                    skdetail.freeAmount = Long.toString(sk.getPriceAmountMicros());
                    skdetail.extraInfo = sk.getPriceCurrencyCode();
                    // raw keeps the library object that purchase() needs to build the billing
                    // flow.
                    skdetail.raw = sk;
                    mInAppSkuDetaiMap.put(sk.getSku(), skdetail);
                }

                if (finishedListener != null) {
                    PayResultCallback back = (PayResultCallback)finishedListener;
                    // The listener receives code 102 once the map has been rebuilt.
                    back.onQueryFinished(102,"");
                }
            }

            @Override
            public void onSkuDetailsFailed(int num, int num_2, String msg, String msgs, Object obj) {
                if (finishedListener != null) {
                    PayResultCallback back = (PayResultCallback)finishedListener;
                    String error = "Failed to get Google product list response " + num + "," + num_2;
                    back.onQueryFinished(330000, error);
                }
            }
        });

        // A non-zero start code means the query could not be issued, and the listener is answered
        // here with 330000.
        if (code != 0 && finishedListener!=null) {
            PayResultCallback back = (PayResultCallback)finishedListener;
            back.onQueryFinished(330000,
                    "Call failed to get Google commodity list interface failure");
            //查询商品详情接口调用失败
        }
    }

    @Override
    public void onClientSucceeded(int resultCode, Object result) {
        // Handles a successful connection and resumes deferred work in a fixed order: first a
        // parked price refresh, then a purchase flagged by payContext.cancelled, then a repair
        // flagged by payContext.consumed.
        if(payContext==null) return;
        System.currentTimeMillis();
        if(chekCoreNullParameters(444011)) return;
        // A result that is not a BillingResult stops the payment through the inherited no-argument
        // stopConsume and is reported as 140005.
        if (!(result instanceof BillingResult)) {
            stopConsume();
            errorCallBack(140005,
                    resultCode,
                    "链接状态异常",
                    parameter.getSkuID(),
                    null);
            return;
        }
        if(mIsFirstConnect) {//只在第一次连接时回调，避免重复调用
            errorCallBack(101,
                    0,
                    "",
                    parameter.getSkuID(),
                    null);
            mIsFirstConnect = false;
        }
        /**修改流程控制**/
        payContext.initialized = true;
        // Both resumed purchase flows below abort while payContext.initialized is false, which is
        // why it is set first; the parked refresh runs once, and its list and listener are then
        // cleared.
        if (parameter.getCommodityLsit() != null && mQueryInventoryFinished != null) {
            continueRefreshCommoditys(parameter.getCommodityLsit(), mQueryInventoryFinished);
            parameter.setCommodityLsit(null);
            mQueryInventoryFinished = null;
        }
        if (payContext.cancelled) {
            // Continues the purchase that startConsume started, with the commodity it stored.
            // Without cached details the product is queried first, and a failed start is reported
            // as 13007.
            if (parameter.getInAppSkuDetail() != null) {
                continueConsumeInApp(parameter.getCommodity());
            } else {
                int queryResult = startQuerySkudetail(parameter.getCommodity());
                if (queryResult != 0) {
                    abortConsume(1,
                            13007,
                            queryResult,
                            0,
                            0,
                            "(INAPP) Failed to call query product details interface", null);
                }
            }
            // Cleared afterwards so that a later reconnect does not start the same purchase again.
            payContext.cancelled = false;
        }
        if (payContext.consumed) {
            /*此处表明需要继续修复流程*/
            continueRepairUnFinishOrders();
        }
    }

    @Override
    public void onClientFailed(int erroCode, Object result) {
        // Handles a failed connection. It aborts with 14020 and sends the one-time 101 notice if
        // still due. For a BillingResult it then runs any parked price refresh and stops the
        // payment through the inherited stopConsume; any other result is reported as 140005
        // instead.
        if(payContext==null) return;
        System.currentTimeMillis();
        abortConsume(1,
                14020,
                erroCode,
                0,
                0,
                "  onClient error"+result.toString(), null);

        /**第一次链接回调如果出错了，也必须直接更新下**/
        if(mIsFirstConnect) {//只在第一次连接时回调，避免重复调用
            errorCallBack(101,
                    0,
                    "",
                    parameter.getSkuID(),
                    null);
            mIsFirstConnect = false;
        }
        /**input connect is error**/
        if(!(result instanceof BillingResult)) {
            errorCallBack(140005,
                    erroCode,
                    "链接状态异常",
                    parameter.getSkuID(),
                    null);
            return;
        }

        // The parked refresh is still run once, and then its list and listener are cleared.
        if (parameter.getCommodityLsit() != null && mQueryInventoryFinished != null) {

            continueRefreshCommoditys(parameter.getCommodityLsit(), mQueryInventoryFinished);
            parameter.setCommodityLsit(null);
            mQueryInventoryFinished = null;
        }
        stopConsume();
        return;
    }

    @Override
    public void onError(int code, String msg) {
        // Forwards an error from the billing side as code 240000, with the given code as sub code.
        errorCallBack(240000,
                code,
                msg,
                parameter.getSkuID(),
                null);
    }

    @Override
    public void onServiceDisconnected() {
        // Marks the service uninitialized so the next chekClientState reconnects. A parked price
        // refresh is failed with 330000, since once its list is cleared onClientSucceeded can no
        // longer resume it.
        if(payContext==null) return;
        // disClineError and disClineMsg are 0 and null unless repairUnFinishOrders failed to
        // re-initialise the client.
        abortConsume(1,
                disClineError,
                0,
                0,
                0,
                disClineMsg, null);
        payContext.initialized = false;

        if (parameter.getCommodityLsit() != null) {
            parameter.setCommodityLsit(null);
            if(mQueryInventoryFinished!=null) {
                PayResultCallback back =(PayResultCallback)mQueryInventoryFinished;
                back.onQueryFinished(330000,
                        "(REFRESH) Unable to connect Google payment service A 6");
            }
            mQueryInventoryFinished = null;
        }
    }

    @Override
    public int consumesOrder() {
        /**调用GP消耗接口进行消耗**/
        if(parameter.isRepairConsumeMode){
            // Consumes the purchase stored on parameter and returns at once: 0 when the request
            // was sent, 107 for missing core objects, 71000 without a purchase token, 71002 when
            // the client is not ready. The outcome is handled in the callback built below.
            beginStep(99);
        }else{
            beginStep(8);
        }
        if(chekCoreNullParameters(444012)) return 107;
        // The callback decides what follows a consume. For an item that is no longer owned, it
        // reloads local data and may go on repairing; otherwise it hands over to startPayment
        // unless this is an order repair.
        BillingManager.BillingCallback callback = new BillingManager.BillingCallback() {

            @Override
            public void onConsumeResult(int num, int num_2, String orderId, String packageName, String sku, String msg, Object obj) {
                if(chekCoreNullParameters(444014)) return;
                // 8: ITEM_NOT_OWNED
                if (8 == num_2) {
                    // The item-not-owned answer closes the step with success true and both billing
                    // codes attached.
                    endStep(true, 0,
                            num,
                            num_2, 0,
                            "(CONSUME_RCP) Failure to consume since item is not owned", null);
                    PushReportUtil.logDebug("Resuming Consume Process...");
                    if(chekCoreNullParameters(444015)) return;

                    // In a forced repair with purchases still queued, the next one is processed
                    // before anything else.
                    if (parameter.isRepairConsumeMode) {
                        //还有待修复的订单时继续修复
                        if (mSilenceRepairInAppOrders != null && !mSilenceRepairInAppOrders.isEmpty()) {
                            continueRepairUnFinishOrders();
                            return;
                        }
                        // continueRepairUnFinishOrders sets isCreateRepairConsumeMode, so a repair
                        // that reaches this point also runs the order-repair block below after
                        // this startPayment.
                        parameter.setIsStopPayment(true);
                        code = ((PayEventListener) mCallPayFromServer).startPayment(false, parameter, GPPayManagerImpl.this);
                        if (code != 0) {
                            stopConsume(msg, 1,
                                    20020,
                                    num, num_2,
                                    "(CONSUME_RCP) Silent repair mode: failed to refresh local data " + num_2, null);
                        }
                    }
                    if (parameter.isCreateRepairConsumeMode) {
                        // An order repair refreshes the payment id, reloads local data and then
                        // asks for a new order; code is overwritten, so only the consumeOrder
                        // result decides the 20021 stop.
                        refreshPaymentID();
                        code = ((PayEventListener) mCallPayFromServer).startPayment(false, parameter, GPPayManagerImpl.this);
                        code = ((PayEventListener) mCallPayFromServer).consumeOrder(false, parameter, GPPayManagerImpl.this);
                        if (code != 0) {
                            stopConsume(msg, 1,
                                    20021,
                                    num, num_2,
                                    "(CONSUME_RCP) Order repair mode: failed to refresh local data " + code, null);
                        }
                        return;
                    }
                    // A normal purchase only reloads local data, and a failure stops with 20022.
                    parameter.setIsStopPayment(true);
                    code = ((PayEventListener) mCallPayFromServer).startPayment(false, parameter, GPPayManagerImpl.this);
                    if (code != 0) {
                        stopConsume(msg, 1,
                                20022,
                                num, num_2,
                                "(CONSUME_RCP) failed to refresh local data " + num_2, null);
                    }
                    return;
                }
                // Any other consume answer during an order repair ends here; the 20010 stop is
                // sent only when code, the last stored result, is non-zero.
                if(parameter.isCreateRepairConsumeMode) {
                    if(code != 0) {
                        stopConsume(packageName,
                                1,
                                20010,
                                num,
                                num_2,
                                "(CONSUME) Order repair mode: Failure to pay consumer orders from Google "+num+","+num_2,
                                orderId);
                    }
                    return;
                }
                // A normal purchase continues with startPayment after the consume answer.
                code = ((PayEventListener) mCallPayFromServer).startPayment(false, parameter, GPPayManagerImpl.this);
                if (code != 0 && parameter.isCreateRepairConsumeMode ) {
                    stopConsume(packageName,
                            1,
                            20011,
                            num,
                            num_2,
                            "(CONSUME) Failure to pay consumer orders from Google "+num+","+num_2,
                            orderId);
                }
                return;
            }
        };

        int result = 0;
        if (this.parameter == null) {
            result = 72000;
        } else {
            // A purchase must be stored on parameter; the repair flows in this class store one
            // with setPurchase.
            Purchase purchase = this.parameter.getPurchase();
            String sku = purchase.getSku();
            String orderId = purchase.getOrderId();
            purchase.getPackageName();
            purchase.getPurchaseTime();
            String purchaseToken = purchase.getPurchaseToken();
            purchase.getSignature();
            purchase.getDeveloperPayload();
            int consumeResult;
            // Without a purchase token nothing can be consumed, and 71000 is returned.
            if (purchaseToken != null && !purchaseToken.isEmpty()) {
                // Locking on BillingManager.class serialises the readiness check and the request
                // with the billing flow that purchase() launches.
                synchronized (BillingManager.class) {
                    if (helper.checkReady() != 0) {
                        consumeResult = 71002;
                    } else {
                        // ConsumeResponseHandler receives helper, SKU, order id, token, this
                        // object and the callback, and is the listener that consumeAsync reports
                        // to.
                        ConsumeResponseHandler handler = new ConsumeResponseHandler(helper, sku, orderId, purchaseToken, this, callback);
                        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        helper.billingClient.consumeAsync(params, handler);
                        consumeResult = 0;
                    }
                }
            } else {
                consumeResult = 71000;
            }
            if (consumeResult != 0) {
                result = consumeResult;
            }
        }
        code = result;
        return code;
    }

    @Override
    public int purchase(boolean restore, PayOrderInfo parameters) {
        // Launches the Google Play purchase screen for the SKU in parameters and maps each outcome
        // to one code: 0 on success, 11 for missing core objects, 131001 when the SKU has no
        // cached details, and otherwise 80000 plus the absolute local code.
        if(chekCoreNullParameters(444016)) return 11;
        SkuDetail detail = findSkuDetail(parameters.getSkuID());
        if(detail == null){
            return 131001;
        }
        // detail.raw is the library SkuDetails stored by continueRefreshCommoditys.
        SkuDetails skudeatills = (SkuDetails)detail.raw;
        /**分别调用指定进行充值的方式和对应的结构的链接**/
        this.parameter.setPayLoad(parameters.getPayLoad());
        // mActivity is the Activity from initPay. The order's payload was copied onto the shared
        // parameter above, before any check, so it stays there even when the launch is refused.
        Activity activity = mActivity;
        String skuID = parameters.getSkuID();
        parameters.getPayLoad();
        int result;
        // Example: a null activity gives -1001, returned as 81001; a finishing one gives 81002, a
        // destroyed one 81003, and an empty SKU 81004.
        if (activity == null) {
            result = -1001;
        } else if (activity.isFinishing()) {
            result = -1002;
        } else if (activity.isDestroyed()) {
            result = -1003;
        } else if (skuID != null && !skuID.isEmpty()) {
            if (skudeatills == null) {
                result = -1007;
            } else {
                synchronized (BillingManager.class) {
                    // A client that is not ready gives -1006, returned as 81006.
                    if (helper.checkReady() != 0) {
                        result = -1006;
                    } else {
                        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                        builder.setOldSku(null, null);
                        builder.setSkuDetails(skudeatills);
                        if (parameter.getPayLoad() != null) {
                            PurchaseInfo purchaseInfo = new PurchaseInfo(null);
                            purchaseInfo.parsePayload(parameter.getPayLoad());
                            if (!TextUtils.isEmpty(purchaseInfo.serverOrderId) && !TextUtils.isEmpty(parameter.getCurrentUserId())) {
                                builder.setObfuscatedAccountId(purchaseInfo.serverOrderId);
                                builder.setObfuscatedProfileId(parameter.getCurrentUserId());
                            }
                        }
                        BillingFlowParams params = builder.build();
                        try {
                            result = helper.billingClient.launchBillingFlow(activity, params).getResponseCode();
                            if (result != 0) {
                                // Example: a library code of -1 becomes 5001 and then 85001, while
                                // a code of 7 becomes 6007 and then 86007, so negative and
                                // positive library codes stay apart.
                                if (result < 0) {
                                    result = Math.abs(result) + 5000;
                                } else {
                                    result += 6000;
                                }
                            }
                        } catch (Exception e) {
                            // An exception from the launch becomes -1100 and any other throwable
                            // -1101, returned as 81100 and 81101.
                            e.printStackTrace();
                            result = -1100;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            result = -1101;
                        }
                    }
                }
            }
        } else {
            result = -1004;
        }
        int ret;
        if (result != 0) {
            ret = Math.abs(result) + 80000;
        } else {
            ret = 0;
        }
        code = ret;
        return ret;

    }

    @Override
    public void endPayment() {
        // Delegates entirely to the PayProcessManager implementation.
        super.endPayment();
    }

    @Override
    public void destroy() {
        // Runs the inherited cleanup first, then ends the billing connection and drops helper,
        // listeners, activity and context. After that, chekCoreNullParameters fails because helper
        // is null, so initPay has to run again before further use.
        super.destroy();
        /**释放未销毁的资源句柄**/
        if(helper!=null){
            helper.endConnection();
            helper = null;
        }
        if(mQueryInventoryFinished!=null) mQueryInventoryFinished = null;
        if(iNappPurchasesStateListener!=null) iNappPurchasesStateListener = null;
        if(mActivity!=null) mActivity = null;
        if(mContext!=null)mContext = null;

    }
}
