/*
 * Result callback that reposts each result to the view model's main handler. It wraps the code and
 * the target BiConsumer in a ResultRunnable, so the callback runs on that handler's thread rather
 * than the caller's.
 */
package app.room.home;

import feed.ResultCallback;

import com.app.audio.room.home.RoomInfoUpdateViewModel;
import com.google.android.gms.common.util.BiConsumer;

public final class RoomInfoUpdateListener implements ResultCallback {
    public final RoomInfoUpdateViewModel viewModel;
    public final BiConsumer callback;

    @Override
    public final void onResult(final int n, final Object o) {
        final RoomInfoUpdateViewModel viewModel = this.viewModel;
        final BiConsumer callback = this.callback;
        viewModel.mainHandler.post(new ResultRunnable(viewModel, n, callback));
    }

    public RoomInfoUpdateListener(final RoomInfoUpdateViewModel viewModel, final BiConsumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
