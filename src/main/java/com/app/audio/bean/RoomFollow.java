/*
 * Maps follow state to the ints 0 and 1 and converts between those ints and booleans.
 */
package com.app.audio.bean;

public enum RoomFollow {
    UnFollow(0),
    Followed(1)
    ;

    private int mValue;

    RoomFollow(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static boolean isFollowed(int followStatus) {
        // Only 1 counts as followed; any other int, such as 2 or -1, gives false.
        return followStatus == Followed.getValue();
    }

    public static int getFollowStatus(boolean isFollowed) {
        return isFollowed? Followed.getValue(): UnFollow.getValue();
    }
}
