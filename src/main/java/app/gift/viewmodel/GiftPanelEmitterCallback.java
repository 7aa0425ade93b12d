/*
 * Callback for the gift bag list request that turns its result into one OptionalItem emission
 * followed by completion, then logs the raw result. It wraps the panel group only when the result
 * is 1 and the payload is a GiftBagListResult with a non-null panel. Every other outcome emits
 * OptionalItem.EMPTY, so subscribers never see an error from this path.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.core.util.OptionalItem;
import app.gift.model3.GiftGroup;
import app.gift.list.GiftBagListRequest;

public final class GiftPanelEmitterCallback implements ResultCallback {
    public final GiftPanelViewModel viewModel;
    public final io.reactivex.ObservableEmitter emitter;

    @Override
    public final void onResult(int result, Object objParam) {
        GiftPanelViewModel viewModel = this.viewModel;
        io.reactivex.ObservableEmitter emitter = this.emitter;

        io.reactivex.ObservableEmitter rxEmitter = emitter;
        // If the subscriber has disposed, nothing is emitted, completed or logged.
        if (!rxEmitter.isDisposed()) {

            // A result other than 1, or a payload of any other type such as null, counts as no
            // panel.
            if (result == 1 && objParam instanceof GiftBagListRequest.GiftBagListResult) {

                GiftBagListRequest.GiftBagListResult bagListResult = (GiftBagListRequest.GiftBagListResult) objParam;

                GiftGroup panel = bagListResult.panel;
                if (panel == null) {
                    rxEmitter.onNext(OptionalItem.EMPTY);
                } else {
                    rxEmitter.onNext(new OptionalItem<>(panel));
                }
            } else {
                rxEmitter.onNext(OptionalItem.EMPTY);
            }

            // Completion comes right after the single emission, and logging happens last, still
            // inside the not-disposed branch.
            rxEmitter.onComplete();
            CommonUtils
                    .logDebug("GiftPanelViewModel",
                            " result = " + result + " objParam = " + objParam, true);
        }
    }

    public GiftPanelEmitterCallback(GiftPanelViewModel viewModel, io.reactivex.ObservableEmitter emitter) {
        this.viewModel = viewModel;
        this.emitter = emitter;
    }
}
