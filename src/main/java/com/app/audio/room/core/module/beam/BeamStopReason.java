/*
 * Reasons a beam stops, each carrying an integer point value read by getPointValue. Several
 * reasons share a value; for example, Unknown, Self, SelfFree and KickUpVCall all give 1.
 */
package com.app.audio.room.core.module.beam;

public enum BeamStopReason {
    Unknown(1),
    Self(1),
    SelfFree(1),
    KickUpVCall(1),
    KickOutRoom(2),
    Block(3),
    SwitchRoom(4),

    Take_Mic_Timeout(103),
    Take_Mic_Server_Leave_Mic(104),

    PageDestroy(201),
    LVRTCFail( 202),
    AutoDestroy( 203),

    Clear(301);


    private final int pointValue;

    BeamStopReason(int point) {
        pointValue = point;
    }

    public int getPointValue() {
        return pointValue;
    }
}
