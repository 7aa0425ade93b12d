package app.room.message;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import app.audio.callback.BeamSeatList;

/**
 * Holds the room's message listeners and hands each incoming room message to every one of them,
 * in the order they were added.
 */
public class RoomMessageProcessor extends BeamSeatList<RoomMessageListener> {

    public void dispatchAmbientSound(AmbientSoundMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onAmbientSound(msg);
        }
    }

    public void dispatchAudioInteract(AudioInteractMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onAudioInteract(msg);
        }
    }

    public void dispatchChatFollow(ChatFollowMsg msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onChatFollow(msg);
        }
    }

    public void dispatchChatImage(ChatImageContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onChatImage(msg);
        }
    }

    public void dispatchChatMessage(ChatMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onChatMessage(msg);
        }
    }

    public void dispatchChatMessageWithFlag(ChatMsgContent msg, boolean flag) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onChatMessageWithFlag(msg, flag);
        }
    }

    public void dispatchGift(GiftMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onGift(msg);
        }
    }

    public void dispatchGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onGroupAudioOper(msg);
        }
    }

    public void dispatchJoinChatRoom(JoinChatRoomMsgContent msg, boolean flag) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onJoinChatRoom(msg, flag);
        }
    }

    public void dispatchLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onLeaveChatRoom(msg);
        }
    }

    public void dispatchLuckyNumber(LuckyNumberMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onLuckyNumber(msg);
        }
    }

    public void dispatchLuckySpin(LuckeySpinMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onLuckySpin(msg);
        }
    }

    public void dispatchMarquee(LiveMarqueeMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onMarquee(msg);
        }
    }

    public void dispatchRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onRoomInfoUpdate(msg);
        }
    }

    public void dispatchTaskNotify(TaskNotifyContentMsg msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onTaskNotify(msg);
        }
    }

    public void dispatchUserRoleManager(RoomUserRoleManagerMsg msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onUserRoleManager(msg);
        }
    }

    public void dispatchVote(VoteMsgContent msg, VoteMsgContentForm form) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onVote(msg, form);
        }
    }

    public void dispatchVoteToOption(VoteToOptionMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onVoteToOption(msg);
        }
    }

    public void dispatchWearSuccess(WearSuccessMessage msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onWearSuccess(msg);
        }
    }

    public void dispatchAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onAuthApplyMic(msg);
        }
    }

    public void dispatchAuthOperate(RoomAuthOperateMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onAuthOperate(msg);
        }
    }

    public void dispatchGarteVia(LMGarteViaMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onGarteVia(msg);
        }
    }

    public void dispatchHeartSync(RoomHeartSyncMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onHeartSync(msg);
        }
    }

    public void dispatchRoomFrozen(RoomFrozenMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onRoomFrozen(msg);
        }
    }

    public void dispatchTaskSuccess(TaskSuccessMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onTaskSuccess(msg);
        }
    }

    public void dispatchWellaNia(WellaNiaWardMsgContent msg) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onWellaNia(msg);
        }
    }
}
