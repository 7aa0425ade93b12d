package com.app.audio.room.max.presenter.gift.observable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.audio.callback.BeamSeatList;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.panel.callback.GiftPanelPresenter;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

/**
 * Relays callbacks from giftPanelPresenter to this presenter's own observers through the notify methods.
 */
public class GiftPanelObservableProxy extends GiftPanelPresenter implements LifecycleObserver {


    public GiftPanelPresenter giftPanelPresenter;
    /**
     * The one listener the panel itself set through setPanelListener.
     */
    public GiftPanelCallbackListener panelListener;
    /**
     * Each callback forwards its arguments unchanged to the matching notify method.
     */
    public GiftPanelCallbackListener callbackListener = new GiftPanelCallbackListener() {
        @Override
        public void onBagGiftSendSuccess(ExtendedGift gift, int giftCount) {
            GiftPanelObservableProxy.this.notifyBagGiftSendSuccess(gift, giftCount);
        }

        @Override
        public void onCoinGiftSendSuccess(Gift gift, long coinCount) {
            GiftPanelObservableProxy.this.notifyCoinGiftSendSuccess(gift, coinCount);
        }

        @Override
        public void onGiftPanelDataUpdate() {
            GiftPanelObservableProxy.this.notifyGiftPanelDataUpdate();
        }

        @Override
        public void onGiftPanelHide() {
            GiftPanelObservableProxy.this.notifyGiftPanelHide();
        }

        @Override
        public void onGiftPanelShow(SendGiftModel model, ReceiveGiftUserInfo receiveGiftUser, GiftPanelSource source) {
            GiftPanelObservableProxy.this.notifyGiftPanelShow(model, receiveGiftUser, source);
        }

    };

    /**
     * Detaches callbackListener so the panel stops calling this proxy after the owner is destroyed.
     * A null giftPanelPresenter is skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        BeamSeatList beamSeatList = giftPanelPresenter;
        if (beamSeatList != null) {
            beamSeatList.removeListener(this.callbackListener);
        }
    }

    /**
     * Replaces the panel's listener: the one set before stops getting this proxy's events.
     */
    @Override
    public void setPanelListener(GiftPanelCallbackListener listener) {
        if (panelListener != null) {
            removeListener(panelListener);
        }
        panelListener = listener;
        if (listener != null) {
            addListener(listener);
        }
    }

    /**
     * The panel is shown with this send model, receiver and source.
     */
    public void show(SendGiftModel model, ReceiveGiftUserInfo receiveGiftUser, GiftPanelSource source) {
        notifyGiftPanelShow(model, receiveGiftUser, source);
    }

    /**
     * The panel's gift list was loaded again.
     */
    public void reset() {
        notifyGiftPanelDataUpdate();
    }

    /**
     * The panel was closed and its state reset.
     */
    public void release() {
        notifyGiftPanelHide();
    }

}
