/*
 * Handles the guide player's "bubble_close" action by logging a close click for the room owner and
 * then dismissing the owning guide.
 */
package app.audio.room.guide.giftsend;

import com.app.audio.room.point.RoomOperateType;
import com.lm.lmguideview.GuidePlayer;

import app.common.helper.AppUtils;
import app.guide.callback.PlayerActionListener;

public final class BubbleCloseListener implements PlayerActionListener {
    public final GiftSendGuide owner;

    public BubbleCloseListener(GiftSendGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(GuidePlayer player, String actionType) {
        if ("bubble_close".equals(actionType)) {
            // With no room module the click is not tracked, but the guide is still dismissed.
            if (owner.roomModule != null) {
                AppUtils.trackRoomOperate(owner.roomModule.getOwnerInfo(), RoomOperateType.Gift_Second_Guide_Close_Click);
            }
            owner.dismissGuide();
        }
    }
}
