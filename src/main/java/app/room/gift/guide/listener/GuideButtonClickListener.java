/*
 * Handles button actions from the guide player. The send-button action runs the presenter's
 * gift-button handling and closes the dialog. The close action cancels pending message 274, logs a
 * close event for the room, closes the dialog and sets the guide state to ING_STATE. Other action
 * strings are ignored.
 */
package app.room.gift.guide.listener;

import android.os.Handler;

import app.common.helper.AppUtils;
import app.guide.callback.PlayerActionListener;
import app.room.chat.listener.ChatFraAccessor;

import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;
import com.app.audio.room.point.RoomOperateType;
import com.lm.lmguideview.GuidePlayer;

public final class GuideButtonClickListener implements PlayerActionListener {
    public final GiftClickGuidePresenter presenter;

    public GuideButtonClickListener(GiftClickGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onAction(GuidePlayer player, String action) {
        GiftClickGuidePresenter presenter = this.presenter;
        if ("bubble_send_button".equals(action)) {
            presenter.onGiftButtonClicked();
            player.dismissDialog();
        } else if ("bubble_close".equals(action)) {
            // GuideShowListener schedules message 274 ten seconds after the guide shows. Removing
            // it here stops it firing after the user has closed the guide.
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.removeMessages(274);
            }
            ChatFraAccessor roomContext = presenter.roomContext;
            if (roomContext != null) {
                AppUtils.trackRoomOperate(roomContext.getOwnerInfo(), RoomOperateType.Gift_First_Guide_Close_Click);
            }
            player.dismissDialog();
            presenter.updateGuideState(true, GiftSendGuideState.ING_STATE);
        }
    }
}
