/*
 * Carries the details of one payment report. These are four error codes with an error message and
 * type, a result message, a report state and type, and repair-consume mode flags. It also holds
 * ids for the SDK transaction, server order and pending order, the product and sku ids, amounts
 * and whether the step succeeded. Each accessor only reads or writes one field. Several fields can
 * be reached under two names, and a few can only be written or only read here.
 */
package com.torrovex.money.pay.base;

import androidx.annotation.Keep;

@Keep
public class ReportParameter {

    private String SDKTransID;
    /**
     * The four error codes are longs that stay 0 unless set.
     */
    private long ecode1;
    private long ecode2;
    private long ecode3;
    private long ecode4;
    private String emsg;
    private int etype;
    private boolean isRepairConsumeMode;
    private boolean isSilenceRepairConsumeMode;
    /**
     * Any result object can be stored here, so readers must cast it.
     */
    private Object paymentResult;
    private String pendingorder_id;
    private int reprotState;
    private String rmsg;
    private String serverOrderID;
    private int silenceRepairConsumeCount;
    private boolean succ;
    private int type;
    private String skuID;
    private String productId;
    /**
     * Amounts are kept as strings: money, moneyDesc and gold.
     */
    private String money;
    private String moneyDesc;
    private String gold;

    public long getEcode1() {
        return this.ecode1;
    }

    public long getEcode2() {
        return this.ecode2;
    }

    public long getEcode3() {
        return this.ecode3;
    }

    public long getEcode4() {
        return this.ecode4;
    }

    public String getEmsg() {
        return this.emsg;
    }

    public int getEtype() {
        return this.etype;
    }

    /**
     * getIsRepairConsumeMode and isRepairConsumeMode return the same field. The two silence
     * getters do the same, as do getSucc and isSucc.
     */
    public boolean getIsRepairConsumeMode() {
        return this.isRepairConsumeMode;
    }

    public boolean getIsSilenceRepairConsumeMode() {
        return this.isSilenceRepairConsumeMode;
    }

    public Object getPaymentResult() {
        return this.paymentResult;
    }

    public String getPendingorderId() {
        return this.pendingorder_id;
    }

    /**
     * productId has a getter but no setter in this class.
     */
    public String getProductId() {
        return this.productId;
    }

    /**
     * reprotState is an int with its own getter and setter, separate from type and etype.
     */
    public int getReprotState() {
        return this.reprotState;
    }

    public String getRmsg() {
        return this.rmsg;
    }

    public String getSDKTransID() {
        return this.SDKTransID;
    }

    public String getServerOrderID() {
        return this.serverOrderID;
    }

    public int getSilenceRepairConsumeCount() {
        return this.silenceRepairConsumeCount;
    }

    public boolean getSucc() {
        return this.succ;
    }

    public int getType() {
        return this.type;
    }

    public boolean isRepairConsumeMode() {
        return this.isRepairConsumeMode;
    }

    public boolean isSilenceRepairConsumeMode() {
        return this.isSilenceRepairConsumeMode;
    }

    public boolean isSucc() {
        return this.succ;
    }

    public void setEcode1(long j) {
        this.ecode1 = j;
    }

    public void setEcode2(long j) {
        this.ecode2 = j;
    }

    public void setEcode3(long j) {
        this.ecode3 = j;
    }

    public void setEcode4(long j) {
        this.ecode4 = j;
    }

    public void setEmsg(String str) {
        this.emsg = str;
    }

    public void setEtype(int i) {
        this.etype = i;
    }

    /**
     * setIsRepairConsumeMode and setRepairConsumeMode both write isRepairConsumeMode, so either
     * can be used. The two silence setters pair up the same way.
     */
    public void setIsRepairConsumeMode(boolean z) {
        this.isRepairConsumeMode = z;
    }

    public void setIsSilenceRepairConsumeMode(boolean z) {
        this.isSilenceRepairConsumeMode = z;
    }

    public void setPaymentResult(Object obj) {
        this.paymentResult = obj;
    }

    public void setPendingorderId(String str) {
        this.pendingorder_id = str;
    }

    public void setRepairConsumeMode(boolean z) {
        this.isRepairConsumeMode = z;
    }

    public void setReprotState(int i) {
        this.reprotState = i;
    }

    public void setRmsg(String str) {
        this.rmsg = str;
    }

    public void setSDKTransID(String str) {
        this.SDKTransID = str;
    }

    public void setServerOrderID(String str) {
        this.serverOrderID = str;
    }

    public void setSilenceRepairConsumeCount(int i) {
        this.silenceRepairConsumeCount = i;
    }

    public void setSilenceRepairConsumeMode(boolean z) {
        this.isSilenceRepairConsumeMode = z;
    }

    /**
     * Writes skuID, which has no getter in this class.
     */
    public void setSkuId(String str) {
        this.skuID = str;
    }

    public void setSucc(boolean z) {
        this.succ = z;
    }

    public void setType(int i) {
        this.type = i;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyDesc() {
        return moneyDesc;
    }

    public void setMoneyDesc(String moneyDesc) {
        this.moneyDesc = moneyDesc;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
