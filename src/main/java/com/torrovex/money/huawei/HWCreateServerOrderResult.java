/*
 * Holds a server reply to creating an order: a status code, a message, a delay as a long and the
 * order data. The fields are public, so the accessors are only one way to reach them.
 */
package com.torrovex.money.huawei;

public class HWCreateServerOrderResult {
    public HWOrderData data;
    public long delay;
    public String msg;
    public int status;

    public HWOrderData getData() {
        return this.data;
    }

    public long getDelay() {
        return this.delay;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(HWOrderData hWOrderData) {
        this.data = hWOrderData;
    }

    public void setDelay(long j) {
        this.delay = j;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }
}
