/*
 * Reports true to the consumer when the result code is 1 and false otherwise, ignoring the
 * payload, after posting to the view mode's mainHandler.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.BeamViewMode;

import feed.ResultCallback;

public class BeamStateBooleanCallback implements ResultCallback {
    public final Consumer<Boolean> resultConsumer;
    public final BeamViewMode viewMode;

    public BeamStateBooleanCallback(BeamViewMode viewMode, Consumer<Boolean> resultConsumer) {
        this.viewMode = viewMode;
        this.resultConsumer = resultConsumer;
    }

    @Override
    public void onResult(final int code, final Object objParam) {
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // There is no null check here, so resultConsumer must be non-null.
                resultConsumer.accept(code == 1);
            }
        });
    }
}
