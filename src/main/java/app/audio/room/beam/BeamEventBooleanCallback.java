/*
 * Turns a numeric result plus payload into a Boolean for a consumer, delivered through the view
 * mode's mainHandler. Success needs both code 1 and a MicOffOnRequest.MicOffOnResult payload;
 * anything else, including a null payload, yields false.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.BeamViewMode;

import app.audio.room.beam.mic.request.MicOffOnRequest;
import feed.ResultCallback;

public class BeamEventBooleanCallback implements ResultCallback {
    public final Consumer<Boolean> resultConsumer;
    public final BeamViewMode viewMode;

    public BeamEventBooleanCallback(BeamViewMode viewMode, Consumer<Boolean> resultConsumer) {
        this.viewMode = viewMode;
        this.resultConsumer = resultConsumer;
    }

    @Override
    public void onResult(final int code, final Object objParam) {
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // instanceof is false for null, so code 1 with no payload still reports false.
                if (code == 1 && objParam instanceof MicOffOnRequest.MicOffOnResult) {
                    if (resultConsumer != null) {
                        resultConsumer.accept(true);
                    }
                } else {
                    if (resultConsumer != null) {
                        resultConsumer.accept(false);
                    }
                }
            }
        });
    }
}
