/*
 * Pairs each privilege kind with a fixed integer code returned by getType; the codes are not
 * contiguous and several are negative.
 */
package com.app.audio.privilege;

public enum PrivilegeType {
    Avatar_Frame(1),
    Entrance_Effect(2),
    Room_Background(4),
    Letter_Chat_Bubble(5),
    BeamUser_WaveColor(-5),
    RoomHost_NobleBadge(-4),
    RoomFollow_MessageBubble(-1),
    USER_JOIN_NOBLE(-3);

    private final int mType;
    PrivilegeType(int type) {
        this.mType = type;
    }

    public int getType() {
        return this.mType;
    }
}
