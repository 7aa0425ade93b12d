/*
 * Listens to a lifecycle and to gift panel callbacks. Bag-gift success, coin-gift success and
 * data-update events are passed to GiftPanelDispatcher with this object as the first argument.
 * Showing the panel does nothing. Two static constants come from configuration when the class
 * loads: the hand-painted gift maximum and a minimum count.
 */
package com.torrovex.video.chat.gift_v2.hand;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

import app.chance.CommonUtils;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.panel.callback.GiftPanelDispatcher;
import app.gift.anim.widget.hand.draw.HandGiftData;
import app.gift.anim.widget.hand.draw.HandGiftTouchController;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;

import app.common.helper.AppUtils;

public class HandGiftBusiness implements LifecycleObserver, HandGiftTouchController.HandGiftEditorListener, GiftPanelCallbackListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // always throws NullPointerException
        throw null;
    }

    @Override
    public void onGiftPanelShow(SendGiftModel sendGiftModel, ReceiveGiftUserInfo receiverInfo, GiftPanelSource source) {

    }

    @Override
    public void onGiftPanelHide() {
        // The HandGiftData is sized by the configured hand-painted maximum and is not stored
        // anywhere.
        new HandGiftData(CommonUtils.getHandPaintedGiftMaxNum());
        // always throws NullPointerException
        throw null;
    }

    @Override
    public void onBagGiftSendSuccess(ExtendedGift gift, int count) {
        GiftPanelDispatcher.dispatchBagGiftSendSuccess(this, gift, count);
    }

    @Override
    public void onCoinGiftSendSuccess(Gift gift, long sendNum) {
        GiftPanelDispatcher.dispatchCoinGiftSendSuccess(this, gift, sendNum);
    }

    @Override
    public void onGiftPanelDataUpdate() {
        GiftPanelDispatcher.dispatchGiftPanelDataUpdate(this);
    }


    /**
     * Read once during class initialization, so later config changes do not reach this field.
     */
    public static final int handGiftType = CommonUtils.getHandPaintedGiftMaxNum();
    //最少个数限制，默认10
    public static final int handGiftLimit;

    static {
        //最少个数限制，默认10
        int limit = AppUtils.getConfigInt("section_hand_painted_gift", "hand_painted_gift_limit_min_num", 10);
        // Out-of-range values fall back to 10 instead of being clamped: 0 and 150 both give 10,
        // while 1 and 100 are kept as they are.
        handGiftLimit = limit >= 1 && limit <= 100 ? limit : 10;
    }
}
