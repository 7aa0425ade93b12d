/*
 * Three recharge page kinds, with codes 1 to 3.
 */
package com.torrovex.money.view;

public enum RechargePageType {
    PAGE_FULLSCREEN(1),
    PAGE_HALFSCREEN(2),
    PAGE_EMPTY(3);
    private int type;

    RechargePageType(int type) {
        this.type = type;
    }
}
