/*
 * Lists the sources a marquee can come from, each with a fixed integer code that getValue returns.
 */
package com.torrovex.video.chat.presenter.marquee;

public enum MarqueeSource {
    /**
     * 1:礼物，2转盘
     */
    SENT_GIFT(1), TURNTABLE(2);

    private final int value;

    MarqueeSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
