/*
 * Abstract room fragment that takes room-message, guide, invite-list and input-state callbacks. It
 * forwards each one to a static helper and passes itself as the first argument. Room messages go
 * to the matching RoomMessageDispatcher method, so the handling for each message type lives there,
 * not here. Input visibility changes go to InputVisibilityHelper, and invite-list changes go to
 * InviteListHelpersKt. None of these callbacks keeps state in this class, and none checks
 * isGuideActive before forwarding.
 */
package app.room.gift.guide.listener;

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

import app.audio.room.guide.GuideListener;
import app.beam.invite.listener.InviteListHelpersKt;
import app.beam.invite.listener.InviteListListener;
import app.chat.input.presenter.InputStateListener;
import app.chat.input.presenter.InputVisibilityHelper;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

public abstract class RoomMessageHandlerBase extends RoomBaseFragment implements GuideListener, RoomMessageListener, InviteListListener, InputStateListener {

    /**
     * Left to subclasses. Nothing in this class calls it, so how it is used is decided outside
     * this class.
     */
    public abstract boolean isGuideActive();

    /**
     * Each override below passes this fragment and the arguments it received, unchanged, and
     * returns nothing. To change how a message type is handled, look at its dispatcher method.
     */
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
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
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean success) {
        // The success flag is passed on with the message, so the dispatcher decides what a failed
        // join does.
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, success);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }

    /**
     * Flagged variant of chat handling. The plain onChatMessage below reaches a different
     * dispatcher method, so the two paths can behave differently.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean enable) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, enable);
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
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.handleChatMessage(this, msg);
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

    /**
     * Gift messages go straight to the dispatcher. isGuideActive is not consulted here.
     */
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

    /**
     * A hidden input is handed to the helper's onShow, while onInputShown below calls onHide.
     * Swapping either changes which helper runs for each event.
     */
    @Override
    public void onInputHidden() {
        InputVisibilityHelper.onShow(this);
    }

    /**
     * The vote content and its form are passed through together.
     */
    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    /**
     * A change in the invite list removes this fragment as a listener through the helper, and
     * onItemsCleared below adds it back.
     */
    @Override
    public void onItemsChanged() {
        InviteListHelpersKt.removeListener(this);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onInputShown() {
        // Counterpart of onInputHidden above: a shown input is handed to the helper's onHide.
        InputVisibilityHelper.onHide(this);
    }

    @Override
    public void onItemsCleared() {
        // Counterpart of onItemsChanged above: when the invite list is cleared, this fragment is
        // registered again through the helper.
        InviteListHelpersKt.addListener(this);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }
}
