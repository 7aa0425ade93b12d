/*
 * Lists four marquee types, each mapped by getValue to an integer code from 1 to 4.
 */
package com.torrovex.video.chat.presenter.marquee;

public enum MarqueeType {

    TYPE_1(1), TYPE_2(2), TYPE_3(3), TYPE_4(4);

    private final int value;

    MarqueeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
