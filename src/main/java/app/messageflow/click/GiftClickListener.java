/*
 * Opens the gift panel when a gift message in the room's message flow is tapped. The holder's
 * click listener is read as a MessageFlowPresenter, and the tap is dropped without feedback if
 * that listener is null, the message is null, its sender id is empty, or the presenter is null.
 * Otherwise the tap is recorded as a Gift_Message_Click for the room owner. The gift panel is then
 * opened in single-send mode from the GiftMsg source, with a SelectedGiftInfo that carries the
 * message's gift id.
 */
package app.messageflow.click;

import android.text.TextUtils;
import android.view.View;

import com.app.audio.room.max.presenter.gift.bean.SendGiftModel;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowBaseViewHolder;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowGiftViewHolder;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.GiftPanelSource;
import com.app.livesdk.SelectedGiftInfo;
import com.live.immsgmodel.GiftMsgContent;

import app.gift.panel.BaseGiftPanelListener;
import app.room.messageflow.MessageFlowPresenter;
import app.common.helper.AppUtils;

public final class GiftClickListener implements View.OnClickListener {
    public final MessageFlowGiftViewHolder viewHolder;
    public final GiftMsgContent content;

    public GiftClickListener(MessageFlowGiftViewHolder viewHolder, GiftMsgContent content) {
        this.viewHolder = viewHolder;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        MessageFlowBaseViewHolder holder = viewHolder;
        GiftMsgContent msg = content;
        // The cast throws ClassCastException if the holder was given a listener of another type.
        MessageFlowPresenter onListClickListener = (MessageFlowPresenter) holder.onListClickListener;
        if (onListClickListener == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "", so a message without a sender id never opens
        // the panel.
        if (msg == null || TextUtils.isEmpty(msg.getsUserId())) {
            return;
        }
        if (onListClickListener.presenter == null) {
            return;
        }
        AppUtils.trackRoomOperate(onListClickListener.presenter.getOwnerInfo(), RoomOperateType.Gift_Message_Click);
        // The room's seat-state object is the listener that opens the gift panel.
        BaseGiftPanelListener giftListener = onListClickListener.presenter.getRoomSeatState();
        SelectedGiftInfo info = new SelectedGiftInfo();
        SelectedGiftInfo.GiftSelectedType selectedType = SelectedGiftInfo.GiftSelectedType.DEFAULT;
        info.giftName = msg.getGiftId();
        giftListener.showGiftPanel(SendGiftModel.Single, null, GiftPanelSource.GiftMsg, info);
    }
}
