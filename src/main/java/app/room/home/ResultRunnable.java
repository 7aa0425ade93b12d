/*
 * Reports an upload outcome: success equal to 1 passes true with the current account's cover, and
 * any other value passes false with an empty string.
 */
package app.room.home;

import com.app.audio.room.home.RoomInfoUpdateViewModel;
import app.net.request.UserAccountManager;
import com.google.android.gms.common.util.BiConsumer;

public class ResultRunnable implements Runnable {
    public final int success;
    public final BiConsumer callback;

    public ResultRunnable(RoomInfoUpdateViewModel viewModel, int success, BiConsumer callback) {
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (success == 1) {
            // The cover is read when run executes, not when the runnable is built.
            callback.accept(true, UserAccountManager.instance.getCurrentAccount().cover);
        } else {
            callback.accept(false, "");
        }
    }
}
