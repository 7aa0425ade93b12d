package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;
import com.app.common.http.HttpManager;

import app.gift.list.GiftBagListRequest;

public final class GiftListLoader implements i.a.g_2 {
    public final GiftPanelViewModel viewModel;

    @Override
    public final void a(i.a.f_2 emitter) {
        GiftPanelViewModel viewModel = this.viewModel;
        i.a.f_2 subscriber = emitter;

        GiftBagListRequest request = new GiftBagListRequest(new GiftPanelEmitterCallback(viewModel, subscriber));
        HttpManager.getInstance().sendMessage(request);
    }

    public GiftListLoader(GiftPanelViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
