/*
 * Adapts a ResultCallback from the accept-invite request to a code-and-position consumer, and runs
 * that consumer on the view mode's main handler.
 */
package app.audio.room.beam;

import com.app.audio.room.core.module.beam.BeamViewMode;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;

import app.audio.room.beam.mic.request.AcceptInviteRequest;
import feed.ResultCallback;

public class BeamResultEventListener implements ResultCallback {
    public final BeamViewMode viewMode;
    public final BiConsumer consumer;

    public BeamResultEventListener(BeamViewMode viewMode, BiConsumer consumer) {
        this.viewMode = viewMode;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int type, Object data) {
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // type 1 is a successful request
                if (type == 1 && data instanceof AcceptInviteRequest.AcceptInviteResult) {
                    AcceptInviteRequest.AcceptInviteResult result = (AcceptInviteRequest.AcceptInviteResult) data;
                    // The consumer runs before the timestamp is stored, so during that call
                    // viewMode.timestamp still holds its earlier value.
                    consumer.accept(BeamResponseCode.Success, result.position);
                    viewMode.timestamp = result.time;
                } else {
                    // Any other outcome is turned into a code by BeamResponseCode.parse and sent
                    // with a null position.
                    consumer.accept(BeamResponseCode.parse(data), null);
                }
            }
        });
    }
}
