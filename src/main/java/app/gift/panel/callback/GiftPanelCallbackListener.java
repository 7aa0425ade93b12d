/*
 * Callback contract for gift panel events: a coin gift or bag gift sent successfully, the panel
 * shown or hidden, and its data refreshed. GiftPanelCallback implements it, and
 * GiftPanelController registers that callback on its GiftPanelPresenter.
 */
package app.gift.panel.callback;

import com.app.audio.room.max.presenter.gift.bean.ReceiveGiftUserInfo;
import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.livesdk.GiftPanelSource;

import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;

public interface GiftPanelCallbackListener {

    /**
     * 付费礼物发送成功后，此时的用户余额
     */
    void onCoinGiftSendSuccess(Gift gift, long remainCoins);

    /**
     * 背包礼物发送成功后，此时的礼物个数
     */
    void onBagGiftSendSuccess(ExtendedGift bagGift, int sentCount);

    /**
     * 送礼面板显示回调
     */
    void onGiftPanelShow(SendGiftModel model, ReceiveGiftUserInfo receiveUser, GiftPanelSource sp);

    /**
     * 送礼面板隐藏回调
     */
    void onGiftPanelHide();

    /**
     * 更新礼物面板数据回调
     */
    void onGiftPanelDataUpdate();

}
