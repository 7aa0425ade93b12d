/*
 * Base for bottom-bar buttons that also take part in room messaging. Each incoming room message
 * callback is a one-line forwarder to a static RoomMessageDispatcher handler. It passes this
 * instance along with the message, so the dispatcher can read and change the button's state.
 * Lifecycle events go the same way through RoomLifecycleHelper. Subclasses such as
 * TaskButtonPresenter inherit all of this forwarding and only add their own button behaviour.
 * Overriding a single callback in a subclass replaces that route to the dispatcher unless the
 * override calls super.
 */
package app.room.messages;

import android.content.Intent;
import android.content.res.Configuration;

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
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import app.room.bottombutton.BottomButton;
import app.room.lifecycle.RoomLifecycleHelper;
import app.room.lifecycle.RoomLifecycleListener;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;

/**
 * Combines BottomButton with both listener interfaces. An instance therefore has to be registered
 * with whatever delivers room messages and lifecycle events; the class itself does no
 * registration.
 */
public abstract class RoomMessageHandlerBase extends BottomButton implements RoomLifecycleListener, RoomMessageListener {

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        // Every handler receives this instance first, so handlers written for this base can assume
        // a BottomButton-derived receiver.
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
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean entered) {
        // The entered flag is passed through unchanged so the dispatcher can tell the two join
        // cases apart from a single message type.
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, entered);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean isStack) {
        // Unlike onChatMessage below, this route also carries the isStack flag. The two chat paths
        // reach different dispatcher methods and should not be merged.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, isStack);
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
        // Plain chat path with no flag; the flagged variant above uses a separate dispatcher
        // method.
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

    @Override
    public void onGift(GiftMsgContent msg) {
        // Gift messages take the same forwarding path as every other type. No filtering or
        // ordering happens in this class, so messages reach the dispatcher in the order the
        // callbacks fire.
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
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        // Both the vote content and its form object go to the dispatcher; neither is checked for
        // null here.
        RoomMessageDispatcher.handleVote(this, msg, form);
    }

    @Override
    public void onRelease() {
        // Hands this instance to the helper with no other cleanup in this class.
        RoomLifecycleHelper.dispatchCreate(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This override means the helper, not BottomButton, receives activity results for any
        // subclass that does not override it again.
        RoomLifecycleHelper.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new configuration is passed through as given.
        RoomLifecycleHelper.dispatchConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg adminManager) {
        // Role-management messages reach the dispatcher under a separate handler name from the
        // other room messages.
        RoomMessageDispatcher.handleUserRoleManager(this, adminManager);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        // The last forwarder. A new message type needs both an interface method and a matching
        // dispatcher handler to be routed the same way.
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }
}
