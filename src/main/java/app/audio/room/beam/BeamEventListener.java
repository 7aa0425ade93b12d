/*
 * Adapts a ResultCallback from the online-list request to a two-argument consumer. Delivery moves
 * onto the view mode's main handler, so the consumer always runs on that handler's thread.
 */
package app.audio.room.beam;

import com.app.audio.room.core.module.beam.BeamViewMode;
import com.google.android.gms.common.util.BiConsumer;

import app.audio.room.beam.mic.request.OnlineListRequest;
import feed.ResultCallback;

public class BeamEventListener implements ResultCallback {
    public final BeamViewMode viewMode;
    public final BiConsumer consumer;

    public BeamEventListener(BeamViewMode viewMode, BiConsumer consumer) {
        this.viewMode = viewMode;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int type, Object data) {
        viewMode.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // type 1 is a successful request
                if (type == 1 && data instanceof OnlineListRequest.OnlineListResult) {
                    OnlineListRequest.OnlineListResult rst = (OnlineListRequest.OnlineListResult) data;
                    consumer.accept(true, rst);
                } else {
                    consumer.accept(false, null);
                }
            }
        });
    }
}
