/*
 * Receives the leave-mic network result on whatever thread delivers it. It posts the result, with
 * the consumer and seat position, as a LeaveMicResult onto the view model's main handler.
 */
package com.app.audio.room.core.module.beam;

import com.google.android.gms.common.util.BiConsumer;

import feed.ResultCallback;

public class LeaveMicCallback implements ResultCallback {

    public final BeamViewMode outer;
    public final BiConsumer consumer;
    public final int position;

    public LeaveMicCallback(BeamViewMode outer, final BiConsumer consumer, final int position) {
        this.outer = outer;
        this.consumer = consumer;
        this.position = position;
    }

    @Override
    public void onResult(final int resultCode, final Object objParam) {

        outer.mainHandler.post(new LeaveMicResult(this, resultCode, objParam));

    }
}
