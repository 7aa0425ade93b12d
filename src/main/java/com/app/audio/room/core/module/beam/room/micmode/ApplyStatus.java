/*
 * The three states of a user's mic application, each paired with the drawable resource shown for
 * that state.
 */
package com.app.audio.room.core.module.beam.room.micmode;

import com.app.livesdk.R;

public enum ApplyStatus {

    Apply(R.drawable.voice_room_beam_apply),
    Applied(R.drawable.voice_room_beam_applied),
    Online(R.drawable.voice_room_beam_leave);

    private final int mResId;

    ApplyStatus(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }
}
