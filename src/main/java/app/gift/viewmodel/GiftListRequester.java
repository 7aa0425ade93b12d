/*
 * Observable source that asks GiftsListManager for the area gift list of one room and user on
 * every subscription. GiftListResultCallback then emits a copied list and completes. The
 * constructor captures the room id, user id and toast flag, so every subscription repeats the same
 * request.
 */
package app.gift.viewmodel;

import com.app.audio.room.max.presenter.gift.viewmodel.GiftPanelViewModel;

import app.gift.list.GiftsListManager;

public final class GiftListRequester implements io.reactivex.ObservableOnSubscribe {
    public final GiftPanelViewModel viewModel;
    public final String roomId;
    public final String userId;
    public final boolean showToast;

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        GiftPanelViewModel viewModel = this.viewModel;
        String roomId = this.roomId;
        String userId = this.userId;
        boolean showToast = this.showToast;
        // The first argument is always 0 here, and showToast is passed through as given to the
        // constructor.
        GiftsListManager.getInstance()
                .fetchAreaGiftList(
                        0,
                        roomId,
                        userId,
                        new GiftListResultCallback(viewModel, emitter),
                        showToast
                );
    }

    public GiftListRequester(GiftPanelViewModel viewModel, String roomId, String userId, boolean showToast) {
        this.viewModel = viewModel;
        this.roomId = roomId;
        this.userId = userId;
        this.showToast = showToast;
    }
}
