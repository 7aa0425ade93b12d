/*
 * An enum of two constants, each carrying a string code that getType returns.
 */
package com.app.user.grade;

public enum UpGradeExperienceType {
    //房间内公屏
    CHAT_ROOM("chat"),
    //用户分享
    SHARE_ROOM("share");

    private final String mType;

    UpGradeExperienceType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
