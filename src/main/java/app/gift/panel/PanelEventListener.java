/*
 * Panel callback whose five callbacks each forward their arguments unchanged to the matching
 * GiftPanelDispatcher method, passing itself as the listener. Its constructor takes a gift panel
 * fragment but keeps no reference to it, so instances hold no state.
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

public class PanelEventListener implements GiftPanelCallbackListener {
    /**
     * The fragment argument is not stored, and nothing here reads it.
     */
    public PanelEventListener(GiftPanelFragment fragment) {

    }
    @Override
    public void onGiftPanelShow(SendGiftModel sendGiftModel, ReceiveGiftUserInfo receiveGiftUserInfo, GiftPanelSource source) {
        // Unlike PanelEventAdapter, show is dispatched here rather than handled locally.
        GiftPanelDispatcher.dispatchGiftPanelShow(this, sendGiftModel, receiveGiftUserInfo, source);
    }

    @Override
    public void onCoinGiftSendSuccess(Gift gift, long newGold) {
        GiftPanelDispatcher.dispatchCoinGiftSendSuccess(this, gift, newGold);
    }

    @Override
    public void onBagGiftSendSuccess(ExtendedGift extendedGift, int num) {
        GiftPanelDispatcher.dispatchBagGiftSendSuccess(this, extendedGift, num);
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
