/*
 * Maps follow relations between the current user and another user to the integer codes compared
 * against a user's follow state in the history audience list.
 */
package com.app.audio.room.core.module.audiencelist.view;

/**
 * 关注
 */
public enum FollowType {

    /**
     * 已关注
     */
    FOLLOW_HAS(50001),

    /**
     * 相互
     */
    FOLLOW_EACH_OTHER(50008),

    /**
     * 他关注我
     */
    FOLLOW_HE_FOLLOW_ME(50003),

    /**
     * 未相互关注
     */
    FOLLOW_NOT_EACH_OTHER(50009),

    /**
     * 自己
     */
    FOLLOW_MYSELF(50007);

    private final int mValue;

    FollowType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
