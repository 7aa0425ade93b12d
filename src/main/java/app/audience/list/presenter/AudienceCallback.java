/*
 * Receives a mode and payload through ResultCallback and posts a SimpleUserListParseTask to the
 * view model's main handler, which converts the payload and hands the result to the stored
 * consumer.
 */
package app.audience.list.presenter;

import androidx.core.util.Consumer;

import feed.ResultCallback;

import com.app.audio.room.max.presenter.audiencelist.AudienceListViewModel;

public class AudienceCallback implements ResultCallback {
    public final AudienceListViewModel viewModel;
    public final Consumer callback;

    public AudienceCallback(AudienceListViewModel viewModel, Consumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onResult(final int mode, final Object payload) {
        viewModel.mainHandler.post(new SimpleUserListParseTask(this, mode, payload, this.callback));
    }
}
