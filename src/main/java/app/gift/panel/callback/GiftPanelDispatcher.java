/*
 * Static entry points, one for each GiftPanelCallbackListener event, each taking the listener
 * followed by that event's arguments. As shown, every method body is empty, so a call through here
 * has no effect. GiftPanelCallback routes four of its five events to these methods.
 */
package app.gift.panel.callback;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;

public final class GiftPanelDispatcher {

    public static void dispatchCoinGiftSendSuccess(GiftPanelCallbackListener callback, Gift gift, long remainCoins) {
    }

    public static void dispatchBagGiftSendSuccess(GiftPanelCallbackListener callback, ExtendedGift bagGift, int sentCount) {
    }

    public static void dispatchGiftPanelShow(GiftPanelCallbackListener callback, SendGiftModel model, ReceiveGiftUserInfo receiveUser, GiftPanelSource sp) {
    }

    public static void dispatchGiftPanelHide(GiftPanelCallbackListener callback) {
    }

    public static void dispatchGiftPanelDataUpdate(GiftPanelCallbackListener callback) {
    }
}
