/*
 * Result callback that posts a GiftIndexRunnable carrying the result code to the view model's
 * handler. The object argument is ignored, and the handler's thread runs the task.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;

import feed.ResultCallback;

public class GiftIndexPoster implements ResultCallback {

    public final GiftPanelViewModel viewModel;

    public GiftIndexPoster(GiftPanelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(int result, Object objParam) {
        this.viewModel.handler.post(new GiftIndexRunnable(result));
    }
}
