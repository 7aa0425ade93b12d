/*
 * Each trigger carries a distinct from code, 1 to 3, and a pointValue of 1.
 */
package com.app.livesdk;

/**
 * 区分gift panel 打开的触发地点
 *
 * */
public enum GiftPanelSource {
    GiftButton(1,1),
    PersonCard(2,1),
    GiftMsg(3,1);
    public int pointValue;
    public int from;
    /**
     * Arguments are (from, value), so PersonCard(2,1) gets from 2 and pointValue 1.
     */
    GiftPanelSource(int from,int value){
        this.from = from;
        this.pointValue = value;
    }
}
