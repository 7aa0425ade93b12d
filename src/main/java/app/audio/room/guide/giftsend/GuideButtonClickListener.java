/*
 * Handles the guide's send event by sending a gold gift from the gift panel, resetting the panel,
 * and closing the guide dialog.
 */
package app.audio.room.guide.giftsend;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;
import com.app.audio.room.point.RoomOperateType;
import com.lm.lmguideview.GuidePlayer;

import app.common.helper.AppUtils;
import app.guide.callback.GuideEventListener;

public final class GuideButtonClickListener implements GuideEventListener {
    public final GiftSendGuide owner;

    public GuideButtonClickListener(GiftSendGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(GuidePlayer player, String eventName) {
        // Only the "hl_gift_send" event acts. The order is: track the click, send the gift, reset
        // the panel, then close the dialog. Each step whose module is null is skipped on its own,
        // and the dialog closes regardless.
        if ("hl_gift_send".equals(eventName)) {
            if (owner.roomModule != null) {
                AppUtils.trackRoomOperate(owner.roomModule.getOwnerInfo(), RoomOperateType.Gift_Second_Guide_Send_Click);
            }
            if (owner.giftPanel != null) {
                owner.giftPanel.sendGiftManager.sendGoldGift();
            }
            if (owner.giftModule != null) {
                GiftPanelFragment giftPanelFragment = owner.giftModule.giftPanelFragment;
                if (giftPanelFragment != null) {
                    giftPanelFragment.resetPanel();
                }
            }
            player.dismissDialog();
        }
    }
}
