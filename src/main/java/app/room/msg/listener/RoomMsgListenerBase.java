/*
 * Base for room fragments that listen for room events and room messages. Every message callback
 * here forwards its arguments unchanged to the matching static handler of RoomMessageDispatcher,
 * passing this fragment first so the handler can act on it. The handling itself therefore lives in
 * the dispatcher, and subclasses get it without writing any. A subclass that overrides one of
 * these methods replaces that forwarding for its own instances unless it also calls the super
 * method.
 */
package app.room.msg.listener;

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

import app.room.dialog.RoomEventListener;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

/**
 * Remains abstract, so only concrete subclasses such as RoomBackgroundControl are created.
 */
public abstract class RoomMsgListenerBase extends RoomBaseFragment implements RoomEventListener, RoomMessageListener {
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        // Each override below follows this same pattern: one call to the dispatcher with this
        // fragment and the message, and no return value or filtering here.
        RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.handleChatMessage(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageDispatcher.handleMarquee(this, msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent content) {
        RoomMessageDispatcher.handleHeartSync(this, content);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent content) {
        RoomMessageDispatcher.handleRoomFrozen(this, content);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean simulateGift) {
        // simulateGift is passed through as received; its effect is decided by the dispatcher.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, simulateGift);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        RoomMessageDispatcher.handleAmbientSound(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent msg) {
        RoomMessageDispatcher.handleLuckySpin(this, msg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent msg) {
        RoomMessageDispatcher.handleWellaNia(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.handleAuthOperate(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.handleAuthApplyMic(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent content) {
        RoomMessageDispatcher.handleGarteVia(this, content);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean simulateGift) {
        // As with onChatMessageWithFlag, the simulateGift flag travels unchanged with the message.
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, simulateGift);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
    }

    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        // The content and its form reach the handler together in one call.
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageDispatcher.handleVoteToOption(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent content) {
        RoomMessageDispatcher.handleTaskSuccess(this, content);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg content) {
        RoomMessageDispatcher.handleTaskNotify(this, content);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }
}
