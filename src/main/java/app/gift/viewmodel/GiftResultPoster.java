/*
 * Send-gift callback that moves result handling onto the view model's handler. Each result code
 * and payload is wrapped, together with the view model and the caller's BiConsumer, in a
 * GiftSendResultTask and posted. The outcome is therefore processed on the handler's thread, not
 * the caller's.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.google.android.gms.common.util.BiConsumer;

import feed.ResultCallback;

public final class GiftResultPoster implements ResultCallback {
    public final GiftPanelViewModel viewModel;
    public final BiConsumer callback;

    @Override
    public final void onResult(int result, Object objParam) {
        this.viewModel
                .handler
                .post(new GiftSendResultTask(viewModel, result, objParam, callback));
    }

    public GiftResultPoster(GiftPanelViewModel viewModel, BiConsumer callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
