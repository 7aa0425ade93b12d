/*
 * Enumerates the kinds of report, each exposing a fixed integer value through getValue.
 */
package com.app.audio.common.report;

public enum ReportType {
    ROOM_INFO(1),

    USER_OTHER_CARD(2),

    USER_OTHER_PAGE(3),

    LETTER_REPORT(4),

    LETTER_CHAT(5),

    MESSAGE_BOARD(6),//留言板

    MATCH(7),; //匹配报告

    private int mValue;

    ReportType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
