/*
 * Adapts a ResultCallback into a Boolean consumer. Each result is posted to the model's main
 * handler, and the consumer, if set, gets true only when the code is 1. The data argument is
 * ignored.
 */
package app.room.callback;

import androidx.core.util.Consumer;

import com.app.audio.room.core.RoomViewModel;

import feed.ResultCallback;

public class BoolConsumerCallback implements ResultCallback {
    public final RoomViewModel model;
    public final Consumer callback;

    public BoolConsumerCallback(RoomViewModel model, Consumer callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, final Object data) {
        model.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // Any code other than 1 gives false, including error codes.
                    callback.accept(code == 1);
                }
            }
        });
    }
}
