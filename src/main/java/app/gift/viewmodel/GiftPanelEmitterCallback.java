package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;

import app.core.base.callback.ResultCallback;
import app.chance.CommonUtils2;
import app.core.util.OptionalItem;
import app.gift.model3.GiftGroup;
import app.gift.list.GiftBagListRequest;

public final class GiftPanelEmitterCallback implements ResultCallback {
    public final GiftPanelViewModel viewModel;
    public final i.a.f_2 emitter;

    @Override
    public final void onResult(int result, Object objParam) {
        GiftPanelViewModel viewModel = this.viewModel;
        i.a.f_2 emitter = this.emitter;

        i.a.p.e.c.b_2.a_2 rxEmitter = (i.a.p.e.c.b_2.a_2) emitter;
        if (!rxEmitter.isDisposed()) {

            if (result == 1 && objParam instanceof GiftBagListRequest.GiftBagListResult) {

                GiftBagListRequest.GiftBagListResult bagListResult = (GiftBagListRequest.GiftBagListResult) objParam;

                GiftGroup panel = bagListResult.panel;
                if (panel == null) {
                    return;
                }
                rxEmitter.c(new OptionalItem<>(panel));
            } else {
                rxEmitter.c(OptionalItem.EMPTY);
            }

            rxEmitter.a();
            CommonUtils2
                    .logDebug("GiftPanelViewModel",
                            " result = " + result + " objParam = " + objParam, true);
        }
    }

    public GiftPanelEmitterCallback(GiftPanelViewModel viewModel, i.a.f_2 emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }
}
