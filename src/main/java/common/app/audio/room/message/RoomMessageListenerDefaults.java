package common.app.audio.room.message;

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

import app.room.message.RoomMessageListener;

/**
 * Default handling of RoomMessageListener callbacks for implementers that do not react to a
 * message type: each one does nothing.
 */
public final class RoomMessageListenerDefaults {

    private RoomMessageListenerDefaults() {
    }

    public static void onGift(RoomMessageListener listener, GiftMsgContent msg) {
    }

    public static void onAmbientSound(RoomMessageListener listener, AmbientSoundMsgContent content) {
    }

    public static void onAudioInteract(RoomMessageListener listener, AudioInteractMsgContent msg) {
    }

    public static void onGarteVia(RoomMessageListener listener, LMGarteViaMsgContent msg) {
    }

    public static void onLuckyNumber(RoomMessageListener listener, LuckyNumberMsgContent msg) {
    }

    public static void onMarquee(RoomMessageListener listener, LiveMarqueeMsgContent msg) {
    }

    public static void onLuckySpin(RoomMessageListener listener, LuckeySpinMsgContent content) {
    }

    public static void onWellaNia(RoomMessageListener listener, WellaNiaWardMsgContent content) {
    }

    public static void onRoomInfoUpdate(RoomMessageListener listener, RoomInfoUpdateMsgContent msg) {
    }

    public static void onUserRoleManager(RoomMessageListener listener, RoomUserRoleManagerMsg msg) {
    }

    public static void onTaskNotify(RoomMessageListener listener, TaskNotifyContentMsg msg) {
    }

    public static void onVote(RoomMessageListener listener, VoteMsgContent msg, VoteMsgContentForm form) {
    }

    public static void onVoteToOption(RoomMessageListener listener, VoteToOptionMsgContent content) {
    }

    public static void onGroupAudioOper(RoomMessageListener listener, GroupAudioOperMsgContentNew msg) {
    }

    public static void onChatImage(RoomMessageListener listener, ChatImageContent msg) {
    }

    public static void onChatMessageWithFlag(RoomMessageListener listener, ChatMsgContent msg, boolean flag) {
    }

    public static void onJoinChatRoom(RoomMessageListener listener, JoinChatRoomMsgContent msg, boolean flag) {
    }

    public static void onLeaveChatRoom(RoomMessageListener listener, LeaveChatRoomMsgContent msg) {
    }

    public static void onAuthApplyMic(RoomMessageListener listener, RoomAuthApplyMicMsgContent msg) {
    }

    public static void onAuthOperate(RoomMessageListener listener, RoomAuthOperateMsgContent msg) {
    }

    public static void onChatMessage(RoomMessageListener listener, ChatMsgContent msg) {
    }

    public static void onHeartSync(RoomMessageListener listener, RoomHeartSyncMsgContent msg) {
    }

    public static void onChatFollow(RoomMessageListener listener, ChatFollowMsg msg) {
    }

    public static void onRoomFrozen(RoomMessageListener listener, RoomFrozenMsgContent msg) {
    }

    public static void onTaskSuccess(RoomMessageListener listener, TaskSuccessMsgContent msg) {
    }
}
