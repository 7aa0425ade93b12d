/*
 * Maps the integer role codes 0, 1 and 2 to Visitor, Owner and Admin; get falls back to Visitor
 * for any unknown code.
 */
package com.app.audio.room.info;

public enum RoomUserRole {
    Visitor(0),
    Owner(1),
    Admin(2);


    private int mRole = 0;

    RoomUserRole(int role) {
        mRole = role;
    }

    public static RoomUserRole get(int role) {
        for (RoomUserRole mic : values()) {
            if (role == mic.getRole()) {
                return mic;
            }
        }
        return Visitor;
    }

    public int getRole() {
        return mRole;
    }
}
