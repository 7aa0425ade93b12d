/*
 * Possible outcomes of starting a beam, passed to the startBeam and requestBeamStart callbacks.
 */
package com.app.audio.room.core.module.beam;

public enum StartBeamStatus {
        Success,
        SelfBeaming,
        Locked,
        TakeUP,
        InvalidatePosition,
        Unknown
    }
