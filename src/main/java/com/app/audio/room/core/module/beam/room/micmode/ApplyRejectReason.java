/*
 * Why a mic application was turned back: ignored or timed out.
 */
package com.app.audio.room.core.module.beam.room.micmode;

public enum ApplyRejectReason {

    Ignore, TimeOut;

}
