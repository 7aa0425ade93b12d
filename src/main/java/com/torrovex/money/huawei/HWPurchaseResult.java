/*
 * Holds a server reply about a purchase: a status, a message, a delay and gold counts in a nested
 * Data object.
 */
package com.torrovex.money.huawei;

public class HWPurchaseResult {
    private Data data;
    /**
     * The delay is a String here, unlike the long delay in HWCreateServerOrderResult.
     */
    private String gdelay;
    private String msg;
    private int status;

    public Data getData() {
        return this.data;
    }

    public String getGdelay() {
        return this.gdelay;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(Data data2) {
        this.data = data2;
    }

    public void setGdelay(String str) {
        this.gdelay = str;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    /**
     * As a non-static inner class, Data can only be created through an enclosing HWPurchaseResult,
     * as in outer.new Data().
     */
    public class Data {
        public String code;
        public String com_id;
        /**
         * The gold counts are ints that default to 0. This class does no sum or check between
         * pre_gold, increment_gold and total_gold.
         */
        public int increment_gold;
        public int pre_gold;
        public int total_gold;

        public Data() {
        }

        public String getCode() {
            return this.code;
        }

        public String getCom_id() {
            return this.com_id;
        }

        public int getIncrement_gold() {
            return this.increment_gold;
        }

        public int getPre_gold() {
            return this.pre_gold;
        }

        public int getTotal_gold() {
            return this.total_gold;
        }

        public void setCode(String str) {
            this.code = str;
        }

        public void setCom_id(String str) {
            this.com_id = str;
        }

        public void setIncrement_gold(int i) {
            this.increment_gold = i;
        }

        public void setPre_gold(int i) {
            this.pre_gold = i;
        }

        public void setTotal_gold(int i) {
            this.total_gold = i;
        }
    }
}
