/*
 * Adapts a ResultCallback into a consumer of a RoomEnvelope. Each result is posted to the model's
 * main handler. There the consumer, if set, gets the envelope on success or null otherwise.
 */
package app.room.callback;

import androidx.core.util.Consumer;

import com.app.audio.room.core.RoomViewModel;

import app.audio.data.RoomEnvelope;
import feed.ResultCallback;

public class ObjectConsumerCallback implements ResultCallback {
    public final RoomViewModel model;
    public final Consumer callback;

    public ObjectConsumerCallback(RoomViewModel model, Consumer callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, final Object data) {
        model.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The consumer gets null in two cases: the code is not 1, or the data is not a
                // RoomEnvelope, including null data. Callers must therefore treat null as failure.
                if (code == 1 && data instanceof RoomEnvelope) {
                    if (callback != null) {
                        callback.accept((RoomEnvelope) data);
                    }
                } else if (callback != null) {
                    callback.accept(null);
                }
            }
        });
    }
}
