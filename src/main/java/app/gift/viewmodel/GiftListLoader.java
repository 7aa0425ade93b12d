/*
 * Observable source that sends a GiftBagListRequest through the shared HttpManager each time it is
 * subscribed to. The request's GiftPanelEmitterCallback later pushes a single OptionalItem into
 * that subscriber's emitter and completes it. Each subscription issues a new network request.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.app.common.http.HttpManager;

import app.gift.list.GiftBagListRequest;

public final class GiftListLoader implements io.reactivex.ObservableOnSubscribe {
    public final GiftPanelViewModel viewModel;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        GiftPanelViewModel viewModel = this.viewModel;
        io.reactivex.ObservableEmitter subscriber = emitter;

        GiftBagListRequest request = new GiftBagListRequest(new GiftPanelEmitterCallback(viewModel, subscriber));
        HttpManager.getInstance().sendMessage(request);
    }

    public GiftListLoader(GiftPanelViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
