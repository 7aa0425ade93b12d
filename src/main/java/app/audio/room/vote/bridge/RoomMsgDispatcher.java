/*
 * Routes each RoomMessageListener callback to a static handler on RoomMessageDispatcher, passing
 * this fragment as the first argument so the handler can act on the room screen that received the
 * message. No method here keeps state or inspects its message. Each override is a one-line
 * forward, and extra flags such as the reconnect and quiet booleans pass through unchanged. The
 * class is abstract and extends RoomBaseFragment, so only a concrete room fragment subclass
 * receives these calls. Adding a message type here means adding one more forwarding override that
 * names its matching handler.
 */
package app.audio.room.vote.bridge;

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

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

public abstract class RoomMsgDispatcher extends RoomBaseFragment implements RoomMessageListener {
    /**
     * Room info and heart-sync messages are forwarded with no null or content checks here, so any
     * such handling is up to RoomMessageDispatcher.
     */
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent content) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, content);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent content) {
        RoomMessageDispatcher.handleHeartSync(this, content);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent content) {
        RoomMessageDispatcher.handleTaskSuccess(this, content);
    }

    /**
     * The isQuiet flag goes to the handler exactly as received; this class never decides how a
     * join is displayed.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent joinChatRoomMsgContent, boolean isQuiet) {
        RoomMessageDispatcher.handleJoinChatRoom(this, joinChatRoomMsgContent, isQuiet);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg taskNotifyContentMsg) {
        RoomMessageDispatcher.handleTaskNotify(this, taskNotifyContentMsg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent content) {
        RoomMessageDispatcher.handleRoomFrozen(this, content);
    }

    /**
     * This chat path carries isRoomReconnect to handleChatMessageWithFlag. onChatMessage below
     * calls a different handler, handleChatMessage, which takes no flag, so the two chat callbacks
     * do not share a handler.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean isRoomReconnect) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, isRoomReconnect);
    }

    /**
     * Per-option vote updates have their own handler, separate from onVote, which receives a
     * content object together with a form object.
     */
    @Override
    public void onVoteToOption(VoteToOptionMsgContent voteToOptionMsgContent) {
        RoomMessageDispatcher.handleVoteToOption(this, voteToOptionMsgContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage bcWearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, bcWearSuccessMessage);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {
        RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMsgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this, liveMarqueeMsgContent);
    }

    /**
     * This is the plain chat path with no reconnect flag. Compare it with onChatMessageWithFlag
     * above, which reaches a separate handler.
     */
    @Override
    public void onChatMessage(ChatMsgContent chatMsgContent) {
        RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent liveGarteViaMsgContent) {
        RoomMessageDispatcher.handleGarteVia(this, liveGarteViaMsgContent);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent leaveChatRoomMsgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, leaveChatRoomMsgContent);
    }

    @Override
    public void onChatFollow(ChatFollowMsg followMsg) {
        RoomMessageDispatcher.handleChatFollow(this, followMsg);
    }

    @Override
    public void onGift(GiftMsgContent giftMsgContent) {
        RoomMessageDispatcher.handleGift(this, giftMsgContent);
    }

    /**
     * Authorization operations and mic-apply requests come from the same auth message package but
     * go to two different dispatcher handlers.
     */
    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
        RoomMessageDispatcher.handleAuthOperate(this, roomAuthOperateMsgContent);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this, luckyNumberMsgContent);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent roomApplyMicOperateMsgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this, roomApplyMicOperateMsgContent);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew groupAudioOperMsgContentNew) {
        RoomMessageDispatcher.handleGroupAudioOper(this, groupAudioOperMsgContentNew);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent luckeySpinMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent wellaNiaWardMsgContent) {
        RoomMessageDispatcher.handleWellaNia(this, wellaNiaWardMsgContent);
    }

    /**
     * The vote content and its form object are forwarded together, in the same order, to one
     * handler call.
     */
    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgContentForm) {
        RoomMessageDispatcher.handleVote(this, voteMsgContent, voteMsgContentForm);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        RoomMessageDispatcher.handleUserRoleManager(this, roomUserRoleManagerMsg);
    }

    @Override
    public void onChatImage(ChatImageContent content) {
        RoomMessageDispatcher.handleChatImage(this, content);
    }

    /**
     * Audio interaction messages are forwarded like the rest, with this fragment as the target and
     * the message unchanged.
     */
    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
    }
}
