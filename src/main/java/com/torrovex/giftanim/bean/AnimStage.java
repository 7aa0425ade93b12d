/*
 * Names five animation stages, each paired with an int code from -1 to 3 that getValue returns.
 */
package com.torrovex.giftanim.bean;

public enum AnimStage {
    USEFUL(-1), // 未激活状态
    SLID_IN(0), //进场
    DO_HIT(1),  //达到独立连击
    SHOW_ING(2), //展示中、连击中
    DISAPPEAR_ING(3);    //消失中

    private final int value;

    AnimStage(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }

}
