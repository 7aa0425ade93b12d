package com.torrovex.money.google;

import androidx.annotation.Keep;

@Keep
public class GoogleParameter {
    private String coins;
    private String currency;
    private String currentUserId;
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
     * Defaults to 0 and is changed directly, since it has no accessor.
     */
    public int silenceRepairConsumeCount;
    private String mPendingOrderID;
    /**
     * This is a separate field from the private money. setMoney and getMoney never touch mMoney.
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
     * This is typed as Object, so callers must cast it to the concrete sku detail type.
     */
    private Object inAppSkuDetail;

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

    public void setPendingOrderID(String pendingOrderID) {
        this.mPendingOrderID = pendingOrderID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setServer_order_id(String v) {
        this.server_order_id = v;
    }
}
