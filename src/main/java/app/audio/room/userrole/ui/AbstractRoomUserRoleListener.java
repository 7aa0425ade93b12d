/*
 * Gives a room fragment a RoomMessageListener implementation in which each message callback hands
 * the fragment itself and the message, plus any extra flag or form, straight to the matching
 * static RoomMessageDispatcher method, so the dispatcher holds the handling logic. Subclasses
 * override single callbacks to take over a message type, as RoomUserRolePresenter does for
 * role-change messages. They must also implement the two role-setting operations, which report
 * their outcome asynchronously through a Consumer rather than a return value.
 */
package app.audio.room.userrole.ui;

import androidx.core.util.Consumer;

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.max.presenter.user.AdminSetResponseCode;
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
 * Abstract only because of the two role setters at its end; every listener callback is a concrete
 * forward, so a subclass compiles without overriding any of them.
 */
public abstract class AbstractRoomUserRoleListener extends RoomBaseFragment implements RoomMessageListener {
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        // Every forward passes this fragment first so the dispatcher can reach it, and nothing
        // here checks msg for null before handing it on.
        RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        RoomMessageDispatcher.handleHeartSync(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
        RoomMessageDispatcher.handleTaskSuccess(this, msg);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean isHost) {
        // isHost is passed through unchanged; this class never reads it.
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, isHost);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msgContent, boolean isReloading) {
        // The two chat-message callbacks go to separate dispatcher methods; isReloading is only
        // forwarded, so any difference in handling reloaded messages lies in the dispatcher.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msgContent, isReloading);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageDispatcher.handleVoteToOption(this, msg);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        RoomMessageDispatcher.handleWearSuccess(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        RoomMessageDispatcher.handleAmbientSound(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageDispatcher.handleMarquee(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msgContent) {
        RoomMessageDispatcher.handleChatMessage(this, msgContent);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageDispatcher.handleGarteVia(this, msg);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.handleAuthOperate(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.handleAuthApplyMic(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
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
    public void onVote(VoteMsgContent msg, VoteMsgContentForm voteMsgContentForm) {
        // The vote form travels alongside the message as a second argument rather than inside it.
        RoomMessageDispatcher.handleVote(this, msg, voteMsgContentForm);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        // RoomUserRolePresenter overrides this without calling super, so in that subclass this
        // dispatcher forward is never reached.
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent msgContent) {
        RoomMessageDispatcher.handleChatImage(this, msgContent);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }

    /**
     * Asks for the user identified by tid to be set to role, with true or false delivered to the
     * Consumer once the outcome is known; RoomUserRolePresenter returns without ever calling the
     * Consumer when its presenter field is null.
     */
    public abstract void setVisitorRole(String tid, int role, Consumer<Boolean> result);

    /**
     * Same contract for admin-type roles, but the result is an AdminSetResponseCode so the caller
     * can tell success apart from the specific error returned.
     */
    public abstract void setAdminRole(String tid, int role, Consumer<AdminSetResponseCode> result);
}
