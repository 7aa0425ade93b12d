/*
 * Maps an integer mic sort code to a mode: 0 gives Free, 1 gives Auth, and any other code, such as
 * 5, falls back to Free.
 */
package com.app.audio.room.core.module.beam.room;

public enum BeamSort {

    Free(0), Auth(1);

    private final int mMicSort;

    BeamSort(int micSort) {
        mMicSort = micSort;
    }

    public static BeamSort getMicSort(int mic_sort) {
        for (int i = 0, j = values().length; i < j; i++) {
            BeamSort beamSort = values()[i];
            if (beamSort.mMicSort == mic_sort)
                return beamSort;
        }
        return Free;
    }

}
