/*
 * Search categories, each carrying the integer code that getValue returns.
 */
package com.app.search;

public enum SearchType {
    USER(1),
    ROOM(2),
    ALL(3);

    private final int mValue;

    private SearchType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
