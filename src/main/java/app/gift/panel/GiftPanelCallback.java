/*
 * Receives gift panel events for GiftPanelController, which registers one instance in
 * onViewCreated2. A successful coin gift writes remainCoins straight into the shared
 * UserAccountManager balance. The other four events go to the same-named static method of
 * GiftPanelDispatcher, with this as the callback argument. The constructor keeps no reference to
 * the controller.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.panel.callback.GiftPanelDispatcher;
import app.net.request.UserAccountManager;

public class GiftPanelCallback implements GiftPanelCallbackListener {

    public GiftPanelCallback(GiftPanelController controller) {
    }

    @Override
    public void onCoinGiftSendSuccess(Gift gift, long remainCoins) {
        // Sets the balance to the remaining amount reported by the send; no gift price is
        // subtracted here.
        UserAccountManager.instance.updateBalance(remainCoins);
    }

    @Override
    public void onBagGiftSendSuccess(ExtendedGift bagGift, int sentCount) {
        GiftPanelDispatcher.dispatchBagGiftSendSuccess(this, bagGift, sentCount);
    }

    @Override
    public void onGiftPanelDataUpdate() {
        GiftPanelDispatcher.dispatchGiftPanelDataUpdate(this);
    }

    @Override
    public void onGiftPanelHide() {
        GiftPanelDispatcher.dispatchGiftPanelHide(this);
    }

    @Override
    public void onGiftPanelShow(SendGiftModel model, ReceiveGiftUserInfo receiveUser, GiftPanelSource sp) {
        GiftPanelDispatcher.dispatchGiftPanelShow(this, model, receiveUser, sp);
    }
}
