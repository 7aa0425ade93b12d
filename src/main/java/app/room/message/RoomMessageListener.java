/*
 * Declares the callbacks a room message consumer implements, one per message content type, with
 * the same argument lists that the RoomMessageDispatcher handlers take after their listener
 * parameter. Implementations are passed to RoomMessageRegistry.addListener and withdrawn with
 * removeListener, and RoomMessageRouter hands both calls to its RoomMessageProcessor. Every method
 * is abstract, so an implementer must define all of them, even as empty bodies for content it
 * ignores.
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

public interface RoomMessageListener {

    void onGift(GiftMsgContent msg);

    void onAmbientSound(AmbientSoundMsgContent content);

    void onAudioInteract(AudioInteractMsgContent msg);

    void onGarteVia(LMGarteViaMsgContent msg);

    void onLuckyNumber(LuckyNumberMsgContent msg);

    void onMarquee(LiveMarqueeMsgContent msg);

    void onLuckySpin(LuckeySpinMsgContent content);

    void onWellaNia(WellaNiaWardMsgContent content);

    void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg);

    void onUserRoleManager(RoomUserRoleManagerMsg msg);

    void onTaskNotify(TaskNotifyContentMsg msg);

    /**
     * Receives the form object together with the vote content, and it is the only callback here
     * that takes two message objects.
     */
    void onVote(VoteMsgContent msg, VoteMsgContentForm form);

    void onVoteToOption(VoteToOptionMsgContent content);

    void onWearSuccess(WearSuccessMessage msg);

    void onGroupAudioOper(GroupAudioOperMsgContentNew msg);

    void onChatImage(ChatImageContent msg);

    /**
     * Both this and onChatMessage take ChatMsgContent, and they differ only in the extra boolean.
     */
    void onChatMessageWithFlag(ChatMsgContent msg, boolean flag);

    /**
     * This boolean is a separate parameter from the one on onChatMessageWithFlag and comes with
     * the join content.
     */
    void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean flag);

    void onLeaveChatRoom(LeaveChatRoomMsgContent msg);

    void onAuthApplyMic(RoomAuthApplyMicMsgContent msg);

    void onAuthOperate(RoomAuthOperateMsgContent msg);

    void onChatMessage(ChatMsgContent msg);

    void onHeartSync(RoomHeartSyncMsgContent msg);

    void onChatFollow(ChatFollowMsg msg);

    void onRoomFrozen(RoomFrozenMsgContent msg);

    void onTaskSuccess(TaskSuccessMsgContent msg);

}
