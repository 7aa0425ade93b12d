/*
 * Gives a static entry point for every RoomMessageListener callback, each taking the listener
 * first and then the same message arguments that callback declares, so handleX sits beside onX for
 * the same content type. Every method body is empty, so a call neither invokes the listener nor
 * reads the message, and null for either argument causes no error. The class keeps no state and
 * needs no order between calls.
 */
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

/**
 * No-op handlers for {@link RoomMessageListener} callbacks.
 */
public final class RoomMessageDispatcher {

    /**
     * Like every handler here, this returns at once, so the caller gets no sign that any listener
     * saw the gift.
     */
    public static void handleGift(RoomMessageListener listener, GiftMsgContent msg) {
    }

    public static void handleAmbientSound(RoomMessageListener listener, AmbientSoundMsgContent msg) {
    }

    public static void handleAudioInteract(RoomMessageListener listener, AudioInteractMsgContent msg) {
    }

    public static void handleGarteVia(RoomMessageListener listener, LMGarteViaMsgContent msg) {
    }

    public static void handleLuckyNumber(RoomMessageListener listener, LuckyNumberMsgContent msg) {
    }

    public static void handleMarquee(RoomMessageListener listener, LiveMarqueeMsgContent msg) {
    }

    public static void handleLuckySpin(RoomMessageListener listener, LuckeySpinMsgContent msg) {
    }

    public static void handleWellaNia(RoomMessageListener listener, WellaNiaWardMsgContent msg) {
    }

    public static void handleRoomInfoUpdate(RoomMessageListener listener, RoomInfoUpdateMsgContent msg) {
    }

    public static void handleUserRoleManager(RoomMessageListener listener, RoomUserRoleManagerMsg msg) {
    }

    public static void handleTaskNotify(RoomMessageListener listener, TaskNotifyContentMsg msg) {
    }

    /**
     * Takes the VoteMsgContentForm along with the vote content, matching the two-argument onVote
     * callback rather than the single-message shape of the other handlers.
     */
    public static void handleVote(RoomMessageListener listener, VoteMsgContent msg, VoteMsgContentForm voteMsgContentForm) {
    }

    /**
     * Carries only the option content, unlike handleVote, which also takes the form.
     */
    public static void handleVoteToOption(RoomMessageListener listener, VoteToOptionMsgContent voteToOptionMsgContent) {
    }

    public static void handleWearSuccess(RoomMessageListener listener, WearSuccessMessage wearSuccessMessage) {
    }

    public static void handleGroupAudioOper(RoomMessageListener listener, GroupAudioOperMsgContentNew msg) {
    }

    public static void handleChatImage(RoomMessageListener listener, ChatImageContent msg) {
    }

    /**
     * Shares the ChatMsgContent type with handleChatMessage. The boolean mirrors the flag
     * parameter of onChatMessageWithFlag and, like the other arguments, is not read.
     */
    public static void handleChatMessageWithFlag(RoomMessageListener listener, ChatMsgContent msg, boolean flag) {
    }

    /**
     * The boolean mirrors the flag parameter of onJoinChatRoom, and nothing here reads it.
     */
    public static void handleJoinChatRoom(RoomMessageListener listener, JoinChatRoomMsgContent msg, boolean flag) {
    }

    public static void handleLeaveChatRoom(RoomMessageListener listener, LeaveChatRoomMsgContent msg) {
    }

    public static void handleAuthApplyMic(RoomMessageListener listener, RoomAuthApplyMicMsgContent msg) {
    }

    public static void handleAuthOperate(RoomMessageListener listener, RoomAuthOperateMsgContent msg) {
    }

    public static void handleRoomFrozen(RoomMessageListener listener, RoomFrozenMsgContent msg) {
    }

    public static void handleHeartSync(RoomMessageListener listener, RoomHeartSyncMsgContent msg) {
    }

    public static void handleTaskSuccess(RoomMessageListener listener, TaskSuccessMsgContent msg) {
    }

    /**
     * The flagless counterpart of handleChatMessageWithFlag, matching onChatMessage.
     */
    public static void handleChatMessage(RoomMessageListener listener, ChatMsgContent msg) {
    }

    public static void handleChatFollow(RoomMessageListener listener, ChatFollowMsg msg) {
    }
}
