package app.gift.panel.callback;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

import app.audio.callback.BeamSeatList;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;

import java.util.ArrayList;

/**
 * Passes gift panel events to every registered GiftPanelCallbackListener.
 */
public class GiftPanelPresenter extends BeamSeatList<GiftPanelCallbackListener> {

    public void addCallback(GiftPanelCallbackListener listener) {
        addListener(listener);
    }

    /** Sets the panel's own listener; this presenter just adds it to the others. */
    public void setPanelListener(GiftPanelCallbackListener listener) {
        addCallback(listener);
    }

    /** A coin gift was sent; remainCoins is the balance left. */
    public void onCoinGiftSent(Gift gift, long remainCoins) {
        notifyCoinGiftSendSuccess(gift, remainCoins);
    }

    /** A bag gift was sent; sentCount is how many. */
    public void onBagGiftSent(ExtendedGift gift, int sentCount) {
        notifyBagGiftSendSuccess(gift, sentCount);
    }

    public void notifyCoinGiftSendSuccess(Gift gift, long remainCoins) {
        for (GiftPanelCallbackListener listener : new ArrayList<>(items)) {
            listener.onCoinGiftSendSuccess(gift, remainCoins);
        }
    }

    public void notifyBagGiftSendSuccess(ExtendedGift gift, int sentCount) {
        for (GiftPanelCallbackListener listener : new ArrayList<>(items)) {
            listener.onBagGiftSendSuccess(gift, sentCount);
        }
    }

    public void notifyGiftPanelShow(SendGiftModel model, ReceiveGiftUserInfo receiveUser, GiftPanelSource source) {
        for (GiftPanelCallbackListener listener : new ArrayList<>(items)) {
            listener.onGiftPanelShow(model, receiveUser, source);
        }
    }

    public void notifyGiftPanelHide() {
        for (GiftPanelCallbackListener listener : new ArrayList<>(items)) {
            listener.onGiftPanelHide();
        }
    }

    public void notifyGiftPanelDataUpdate() {
        for (GiftPanelCallbackListener listener : new ArrayList<>(items)) {
            listener.onGiftPanelDataUpdate();
        }
    }
}
