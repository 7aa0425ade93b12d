package com.ralviria.recordlib.service.util;

/**
 * Whether the voice engine lets the user take a mic seat: only Normal (logged into the engine's
 * room) does. The code is shown with the network error toast, e.g. "Network error(1)".
 */
public enum TakeMicStatus {
    Normal(0),
    LVRTC_UnLogin(1),
    Unknown(2);

    private final int code;

    TakeMicStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static boolean canTakeMic(TakeMicStatus status) {
        return status == Normal;
    }
}
