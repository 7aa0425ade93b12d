/*
 * Adapter modes: NORMAL shows every row plus a footer, SPECIAL at most four.
 */
package com.app.search;

public enum UserAdapterType {
    NORMAL(0),
    SPECIAL(1);

    public final int mValue;

    private UserAdapterType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
