/*
 * Two-state completion flag whose constants carry int codes: FINISHED is 1 and UNFINISHED is 0.
 */
package com.app.invitecode;

public enum FillStatus {

    FINISHED(1),
    UNFINISHED(0);

    private final int mValue;

    FillStatus(int val) {mValue = val;}

    public int getValue() {
        return mValue;
    }
}
