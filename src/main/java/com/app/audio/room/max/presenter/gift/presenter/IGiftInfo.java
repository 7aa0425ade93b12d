/*
 * Declares what gift presenters need from the hosting room view: lifecycle and ViewModel
 * ownership, room and user identity, gift data sources, the receiver manager and the presenter
 * map. It also declares actions to refresh the panel, send a gift and report sent bag or coin
 * gifts.
 */
package com.app.audio.room.max.presenter.gift.presenter;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.room.chat.listener.ChatFraAccessor;
import app.gift.panel.callback.GiftPanelCallbackListener;
import app.gift.model.GiftStatusPair;
import player.selection.SelectionObservable;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.room.view.BaseRoomView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.gift.presenter.usermanager.IReceiveGiftUserManager;

import java.util.Map;

public interface IGiftInfo extends BaseRoomView, ViewModelStoreOwner {

    LifecycleOwner getLifecycleOwner();

    Lifecycle getLifecycle();

    ChatFraAccessor getGiftDataSource();

    void refreshGiftPanel();

    SelectionObservable getGiftManager();

    void setGiftPanelListener(GiftPanelCallbackListener listener);

    Activity getActivity();

    String getRoomId();

    String getUserId();

    RoomUserInfo getRoomUserInfo();

    void notifyBagGiftSent(ExtendedGift mCurrentGift, int giftSendCount);

    void notifyCoinGiftSent(Gift gift, long coinGift);

    /**
     * GiftRechargeUIPresenter calls this with gift id 1, a count of 100 and a null comboId when
     * its recharge area is tapped.
     */
    void sendGift(short shortGiftId, int giftCount, String comboId);

    IReceiveGiftUserManager getReceiveGiftUserManager();

    Map<String, GiftStatusPair> getPresenterMap();
}
