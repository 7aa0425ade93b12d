/*
 * Carries the state of one Google Play purchase on top of what PayOrderInfo holds. That state
 * covers server and store order ids, product and price data, the chosen commodity, the Purchase
 * itself, and flags for creating, repairing, consuming or stopping a payment. Every accessor just
 * reads or writes its field, with no checks, so objects and lists passed in are shared with the
 * caller. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.torrovex.money.google;

import androidx.annotation.Keep;

import com.android.billingclient.api.Purchase;

import google.billing.data.PurchaseOrder;
import pay.core.process.PayOrderInfo;
import pay.product.Commodity;

import java.util.List;

@Keep
public class GoogleParameter extends PayOrderInfo {
    private String coins;
    private String currency;
    private String currentUserId;
    /**
     * The mode flags are public and written directly, and some of them, such as isStopPayment and
     * isRepairConsumeMode, also have setters.
     */
    public boolean isCreatePay;
    public boolean isCreateRepairConsumeMode;
    public boolean isCreateRepairMode;
    public boolean isRepairConsumeMode;
    public boolean isSilenceRepairConsumeMode;
    public boolean isStopPayment;
    private String money;
    private String packageName;
    private String plVCode;
    private String productID;
    private String server_order_id;
    /**
     * A public counter with no accessor here; it starts at 0.
     */
    public int silenceRepairConsumeCount;
    private String mPendingOrderID;
    /**
     * Public and set through setmMoney, apart from the private money field, which has its own
     * getter and setter.
     */
    public String mMoney;
    private String priceMicros;
    private String currencyCode;
    private String serverStransID;
    private String gpOrderId;

    private String SDKTransID;
    private String sku;
    private String transactionID;
    /**
     * Held as Object, so readers must cast it to whatever detail type was stored.
     */
    private Object inAppSkuDetail;
    /** True while a purchase the user started is running, false during a repair. */
    public boolean isStartPay;
    private String mGold;
    private String mMoneyDesc;
    private String pendingSkuID;
    private Commodity commodity;
    private List<Object> commodityList;
    private Purchase purchase;
    private PurchaseOrder orderId;

    /**
     * Every field starts at its default: null, false or 0.
     */
    public GoogleParameter(){

    }

    public String getCoins() {
        return this.coins;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getCurrentUserId() {
        return this.currentUserId;
    }

    public String getGpOrderId() {
        return this.gpOrderId;
    }

    public Object getInAppSkuDetail() {
        return this.inAppSkuDetail;
    }

    public String getMoney() {
        return this.money;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPlVCode() {
        return this.plVCode;
    }

    public String getProductID() {
        return this.productID;
    }

    public String getServer_order_id() {
        return this.server_order_id;
    }

    public String getTransactionID() {
        return this.transactionID;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Writes mPendingOrderID. pendingSkuID is a separate field with its own getter and setter.
     */
    public void setPendingOrderID(String pendingOrderID) {
        this.mPendingOrderID = pendingOrderID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setServer_order_id(String v) {
        this.server_order_id = v;
    }

    public void setIsStopPayment(boolean isStopPayment) {
        this.isStopPayment = isStopPayment;
    }

    public void setIsRepairConsumeMode(boolean isRepairConsumeMode) {
        this.isRepairConsumeMode = isRepairConsumeMode;
    }

    public void setPlVCode(String plVCode) {
        this.plVCode = plVCode;
    }

    /**
     * Stores the value that getPackageName later returns.
     */
    public void setPackName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriceMicros(String priceMicros) {
        this.priceMicros = priceMicros;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setServerStransID(String serverStransID) {
        this.serverStransID = serverStransID;
    }

    public void setGpOrderId(String gpOrderId) {
        this.gpOrderId = gpOrderId;
    }

    public void setSDKTransID(String SDKTransID) {
        this.SDKTransID = SDKTransID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setInAppSkuDetail(Object inAppSkuDetail) {
        this.inAppSkuDetail = inAppSkuDetail;
    }

    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    public void setmGold(String mGold) {
        this.mGold = mGold;
    }

    public void setmMoneyDesc(String mMoneyDesc) {
        this.mMoneyDesc = mMoneyDesc;
    }

    public String getPendingSkuID() {
        return pendingSkuID;
    }

    public void setPendingSkuID(String pendingSkuID) {
        this.pendingSkuID = pendingSkuID;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    /**
     * The list is stored as a raw List and handed back as List<Object>, so its element types are
     * not checked here.
     */
    public List<Object> getCommodityLsit() {
        return commodityList;
    }

    public void setCommodityLsit(List commodityList) {
        this.commodityList = commodityList;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    /**
     * Keeps the Purchase reference exactly as given.
     */
    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    /**
     * Stores the PurchaseOrder in the field orderId, which has no getter here, unlike gpOrderId
     * and server_order_id.
     */
    public void setOrderId(PurchaseOrder orderId) {
        this.orderId = orderId;
    }
}
