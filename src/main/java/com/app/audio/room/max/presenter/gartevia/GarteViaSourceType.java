/*
 * Enum that ties each source type to a fixed string returned by getValue; FIRST_RECHARGE is its
 * only constant.
 */
package com.app.audio.room.max.presenter.gartevia;

public enum GarteViaSourceType {
    FIRST_RECHARGE("nujoom_firstcharge");

    private String value;

    GarteViaSourceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
