/*
 * Two room adapter modes, each carrying a fixed int code returned by getValue.
 */
package com.app.search;

public enum RoomAdapterType {
    NORMAL(0),
    SPECIAL(1);

    public final int mValue;

    RoomAdapterType(int mValue) {
        this.mValue = mValue;
    }

    public int getValue() {
        return mValue;
    }
}
