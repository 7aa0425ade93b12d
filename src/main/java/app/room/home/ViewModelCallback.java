/*
 * Adapts a ResultCallback to a Consumer of Boolean: code 1 becomes true and anything else false,
 * and the consumer is called on the view model's main handler.
 */
package app.room.home;

import androidx.core.util.Consumer;

import feed.ResultCallback;
import com.app.audio.room.home.RoomInfoUpdateViewModel;

public class ViewModelCallback implements ResultCallback {

    public final Consumer callback;
    public final RoomInfoUpdateViewModel model;

    public ViewModelCallback(RoomInfoUpdateViewModel  model,  Consumer callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, final Object data) {
        final boolean success = code == 1;
        model.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With a null consumer the posted task does nothing, and the request result is
                // dropped.
                if (callback == null) {
                    return;
                }
                if (success) {
                    callback.accept(true);
                } else {
                    callback.accept(false);
                }
            }
        });
    }
}
