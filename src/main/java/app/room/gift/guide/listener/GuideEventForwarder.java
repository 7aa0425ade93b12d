/*
 * Moves result callbacks onto the view model's handler. Each result is wrapped in a
 * GiftGuideStateDispatch with the stored consumer and posted, so the consumer runs later on that
 * handler's thread, not inside onResult.
 */
package app.room.gift.guide.listener;

import androidx.core.util.Consumer;

import feed.ResultCallback;

import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideViewModel;

public final class GuideEventForwarder implements ResultCallback {
    public final GiftGuideViewModel viewModel;
    public final Consumer consumer;

    public GuideEventForwarder(GiftGuideViewModel viewModel, Consumer consumer) {
        this.viewModel = viewModel;
        this.consumer = consumer;
    }

    @Override
    public void onResult(int eventCode, Object payload) {
        GiftGuideViewModel viewModel = this.viewModel;
        Consumer consumer = this.consumer;
        viewModel.handler.post(new GiftGuideStateDispatch(eventCode, payload, consumer));
    }
}
