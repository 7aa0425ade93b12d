/*
 * Maps a router host name to its integer route code by scanning the constants in declaration
 * order; an unknown name yields DEFAULT's code 0.
 */
package com.app.audio.router;

import android.text.TextUtils;

public enum RouteType {
    DEFAULT(0, ""),
    ENTER_ROOM(1, "openroom"),
    ENTER_INTEGRAL(2, "openh5"),
    ENTER_H5(3, "openhome"),
    OTHER_PAGE(4, "profile"),
    WALLET_START(5, "wallet"),
    PROFILE_EDIT(6, "editpage");

    private String hostName;
    public final int mValue;

    RouteType(int value, String hostName) {
        this.mValue = value;
        this.hostName = hostName;
    }

    public static int getRouteType(String hostName) {
        for (RouteType type : values()) {
            if (TextUtils.equals(type.hostName, hostName)) {
                return type.mValue;
            }
        }
        // The unmatched name is written into the shared DEFAULT constant, so after
        // getRouteType("x") DEFAULT.getHostName() returns "x" until the next miss.
        DEFAULT.hostName = hostName;
        return DEFAULT.mValue;
    }

    public String getHostName() {
        return this.hostName;
    }

    public int getValue() {
        return this.mValue;
    }
};
