/*
 * Panel callback bound to the gift panel fragment. Showing the panel only refreshes the fragment's
 * noble visibility. Send successes, data updates and hiding are forwarded unchanged to
 * GiftPanelDispatcher, with this listener as the first argument.
 */
package app.gift.panel;

import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.panel.callback.GiftPanelDispatcher;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

public class PanelEventAdapter implements GiftPanelCallbackListener {
    public final GiftPanelFragment fragment;

    public PanelEventAdapter(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftPanelShow(SendGiftModel sendGiftModel, ReceiveGiftUserInfo receiveGiftUserInfo, GiftPanelSource source) {
        // Unlike the other callbacks, show is not routed through the dispatcher, and its arguments
        // are ignored.
        fragment.updateNobleVisibility();
    }

    @Override
    public void onBagGiftSendSuccess(ExtendedGift extendedGift, int num) {
        // The bag send count num is passed through as given.
        GiftPanelDispatcher.dispatchBagGiftSendSuccess(this, extendedGift, num);
    }

    @Override
    public void onCoinGiftSendSuccess(Gift gift, long newGold) {
        GiftPanelDispatcher.dispatchCoinGiftSendSuccess(this, gift, newGold);
    }

    @Override
    public void onGiftPanelDataUpdate() {
        GiftPanelDispatcher.dispatchGiftPanelDataUpdate(this);
    }

    @Override
    public void onGiftPanelHide() {
        GiftPanelDispatcher.dispatchGiftPanelHide(this);
    }
}
