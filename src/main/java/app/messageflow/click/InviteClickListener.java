/*
 * Handles the invite button on a join-chat-room message by asking for that user to be put on a
 * mic. The tap is recorded for the room owner. The room's AudioRoomCallbacks then decide the
 * outcome. If the message's user is already on a mic, a toast is shown. Otherwise the parsed
 * message is passed to applyUserToMic with a BooleanConsumer that wraps the presenter to receive
 * the result.
 */
package app.messageflow.click;

import android.view.View;

import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowBaseViewHolder;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowChatViewHolder;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import audio.room.AudioRoomCallbacks;
import app.room.messageflow.BooleanConsumer;
import app.room.messageflow.MessageFlowPresenter;
import app.common.helper.AppUtils;

public final class InviteClickListener implements View.OnClickListener {
    public final MessageFlowChatViewHolder viewHolder;
    public final JoinChatRoomMsgContent content;

    public InviteClickListener(MessageFlowChatViewHolder viewHolder, JoinChatRoomMsgContent content) {
        this.viewHolder = viewHolder;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        MessageFlowBaseViewHolder holder = viewHolder;
        JoinChatRoomMsgContent content = this.content;
        // Only the room presenter is null-checked before use below.
        MessageFlowPresenter onListClickListener = (MessageFlowPresenter) holder.onListClickListener;
        if (onListClickListener.presenter == null) {
            return;
        }
        // Tracking runs before the data-store check, so a tap is recorded even when no callbacks
        // are available.
        AppUtils.trackRoomOperate(onListClickListener.presenter.getOwnerInfo(), RoomOperateType.Message_Flow_Invite_Button_Click);
        final AudioRoomCallbacks callbacks = onListClickListener.presenter.getRoomDataStore();
        if (callbacks == null) {
            return;
        }
        if (callbacks.isUserOnMic(content.getUid())){
            onListClickListener.showToast(R.string.beam_invite_has_online);
        } else {
            // JoinChatRoomMsgContent.parse turns the message into the form applyUserToMic takes.
            callbacks.applyUserToMic(JoinChatRoomMsgContent.parse(content), new BooleanConsumer(onListClickListener));
        }
    }
}
