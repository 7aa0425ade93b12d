package com.ralviria.recordlib.service.util;

/**
 * Why an RTC room link ended, passed along with the numeric error code.
 */
public enum LVRTCCode {
    Init,
    LoginFail,
    KickOff,
    RoomDisconnect,
    UNKnown
}
