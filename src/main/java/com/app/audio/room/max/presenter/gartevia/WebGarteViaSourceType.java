/*
 * Enum that ties two banner sources, ME_BANNER and WALLET_BANNER, to fixed integer codes returned
 * by getValue.
 */
package com.app.audio.room.max.presenter.gartevia;

public enum WebGarteViaSourceType {
    ME_BANNER(209),
    WALLET_BANNER(210);

    private int value;

    WebGarteViaSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
