/*
 * Names the room quality report points, each tied to a fixed integer code from 1 to 13 that is
 * read through value or getValue.
 */
package com.app.audio.room.core.module.heart;

public enum RoomQualityPointScene {
    EnterRoom(1),
    ExitRoom(2),
    TakeMic(3),
    LeaveMic(4),
    CloseMic(5),
    OPenMic(6),
    CloseSpeaker(7),
    OpenSpeaker(8),
    exitForeground(9),
    backForeground(10),
    Min(11),
    Max(12),
    CountTime(13);

    public final int value;

    RoomQualityPointScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
