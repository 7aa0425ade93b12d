/*
 * Holds values for a Huawei payment: coins, money, the price in micros, the currency code, ids,
 * the purchase result string, a sku detail and the server's create-order reply. Only currencyCode
 * and priceMicros have setters. The other private fields have getters alone, and
 * mIsRepairConsumeMode is a public flag.
 */
package com.torrovex.money.huawei;

public class HuaweiParameter {
    private String coins;
    private String currencyCode;
    private boolean isUnConsumesOrder;
    public boolean mIsRepairConsumeMode;

    private String money;
    private String priceMicros;
    private String purchaseResult;
    private String SDKTransID;
    private String serverOrderID;
    private String serverStransID;
    private Object inAppSkuDetail;
    private HWCreateServerOrderResult HWCreateServerOrderResult;

    public HuaweiParameter(){

    }

    public String getCoins() {
        return this.coins;
    }

    public String getCurrencyCode() {
        return this.currencyCode;
    }

    public boolean getIsUnConsumesOrder() {
        return this.isUnConsumesOrder;
    }

    public String getMoney() {
        return this.money;
    }

    public String getPriceMicros() {
        return this.priceMicros;
    }

    public String getPurchaseResult() {
        return this.purchaseResult;
    }

    public String getSDKTransID() {
        return this.SDKTransID;
    }

    public String getServerOrderID() {
        return this.serverOrderID;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setPriceMicros(String priceMicros) {
        this.priceMicros = priceMicros;
    }
}
