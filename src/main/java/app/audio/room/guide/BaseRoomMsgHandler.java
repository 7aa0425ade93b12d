/*
 * Abstract room fragment that receives both room lifecycle events and room messages but adds no
 * behavior of its own. Each RoomEventListener override calls the interface default through super.
 * Each RoomMessageListener override hands this instance and the message to RoomMessageDispatcher.
 * Concrete subclasses override only the callbacks they need and must implement the four abstract
 * guide methods. Nothing here calls onAttach2, the listener methods or showGuide, so callers and
 * subclasses decide when and in what order they run.
 */
package app.audio.room.guide;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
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

import app.audio.data.RoomEnvelope;
import app.audio.room.event.RoomEventListener;
import app.room.dialog.RoomUpdateEvent;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.chat.listener.ChatFraAccessor;
import app.room.view.RoomBaseFragment;

/**
 * 提供引导气泡注册监听与显示引导的抽象
 */
public abstract class BaseRoomMsgHandler extends RoomBaseFragment implements RoomEventListener, RoomMessageListener {
    /**
     * Forwards both room types in the order received. A subclass that overrides this can call
     * super to keep the interface default.
     */
    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType type, RoomInfo.RoomType type1) {
        RoomEventListener.super.onRoomTypeChanged(type, type1);
    }

    /**
     * Calls the interface default for the UI type being left. It pairs with onEnterUiType below,
     * but this class keeps no record of the current UI type.
     */
    @Override
    public void onExitUiType(RoomUIType type) {
        RoomEventListener.super.onExitUiType(type);
    }

    /**
     * Passes the UI type being entered to the default unchanged. No state is updated here, so any
     * tracking of the active UI lives in the default or in subclasses.
     */
    @Override
    public void onEnterUiType(RoomUIType type) {
        RoomEventListener.super.onEnterUiType(type);
    }

    /**
     * This is separate from onRoomLeft further down, which takes the same RoomLeaveType. Neither
     * one keeps any state at this level.
     */
    @Override
    public void onLeaveRequested(RoomLeaveType type) {
        RoomEventListener.super.onLeaveRequested(type);
    }

    /**
     * The envelope is passed through unchanged and is not inspected, so every event type reaches
     * the default alike.
     */
    @Override
    public void onEventReceived(RoomEnvelope event) {
        RoomEventListener.super.onEventReceived(event);
    }

    /**
     * Page display is left entirely to the interface default; this class adds nothing before or
     * after it.
     */
    @Override
    public void showPage(IRoomPage page, RoomUIType type) {
        RoomEventListener.super.showPage(page, type);
    }

    /**
     * Like onRoomTypeChanged, but it also carries a RoomUpdateEvent. All three arguments go to the
     * default unchanged and in the same order.
     */
    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType type, RoomInfo.RoomType type1, RoomUpdateEvent info) {
        RoomEventListener.super.onRoomTypeUpdated(type, type1, info);
    }

    /**
     * The updated user info is not stored here; any subclass that needs it must override this
     * method.
     */
    @Override
    public void onUserInfoChanged(RoomUserInfo info) {
        RoomEventListener.super.onUserInfoChanged(info);
    }

    /**
     * Closing the room triggers only the default. No guide or message state is cleared at this
     * level.
     */
    @Override
    public void onRoomClosed() {
        RoomEventListener.super.onRoomClosed();
    }

    @Override
    public void onRoomLeft(RoomLeaveType type) {
        RoomEventListener.super.onRoomLeft(type);
    }

    /**
     * The raw Consumer is handed on as is. Whether and when it is invoked depends on the interface
     * default, not on this class.
     */
    @Override
    public void onJoinRequest(RoomUserInfo info, RoomJoinRequest.JoinResult result, Consumer consumer) {
        RoomEventListener.super.onJoinRequest(info, result, consumer);
    }

    /**
     * Receives the same user info and join result as onJoinRequest, but without a Consumer.
     */
    @Override
    public void onJoinRoom(RoomUserInfo info, RoomJoinRequest.JoinResult result) {
        RoomEventListener.super.onJoinRoom(info, result);
    }

    /**
     * Each message override below only delegates to the RoomMessageDispatcher default. No message is
     * handled at this level.
     */
    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {
        // this is passed as the first argument so that the dispatcher's handler acts on this
        // listener instance.
        RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMsgContent);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent roomAuthApplyMicMsgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this, roomAuthApplyMicMsgContent);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
        RoomMessageDispatcher.handleAuthOperate(this, roomAuthOperateMsgContent);
    }

    @Override
    public void onChatFollow(ChatFollowMsg chatFollowMsg) {
        RoomMessageDispatcher.handleChatFollow(this, chatFollowMsg);
    }

    @Override
    public void onChatImage(ChatImageContent chatImageContent) {
        RoomMessageDispatcher.handleChatImage(this, chatImageContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent chatMsgContent) {
        RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean b) {
        // The boolean flag is forwarded untouched; its meaning is decided by the dispatcher.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, b);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent lmGarteViaMsgContent) {
        RoomMessageDispatcher.handleGarteVia(this, lmGarteViaMsgContent);
    }

    @Override
    public void onGift(GiftMsgContent giftMsgContent) {
        RoomMessageDispatcher.handleGift(this, giftMsgContent);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew groupAudioOperMsgContentNew) {
        RoomMessageDispatcher.handleGroupAudioOper(this, groupAudioOperMsgContentNew);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent joinChatRoomMsgContent, boolean b) {
        // As with onChatMessageWithFlag, the boolean is forwarded as received.
        RoomMessageDispatcher.handleJoinChatRoom(this, joinChatRoomMsgContent, b);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent leaveChatRoomMsgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, leaveChatRoomMsgContent);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this, luckyNumberMsgContent);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent wellaNiaWardMsgContent) {
        RoomMessageDispatcher.handleWellaNia(this, wellaNiaWardMsgContent);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent luckeySpinMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this, liveMarqueeMsgContent);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent roomFrozenMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this, roomFrozenMsgContent);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent roomHeartSyncMsgContent) {
        RoomMessageDispatcher.handleHeartSync(this, roomHeartSyncMsgContent);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, roomInfoUpdateMsgContent);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg taskNotifyContentMsg) {
        RoomMessageDispatcher.handleTaskNotify(this, taskNotifyContentMsg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent taskSuccessMsgContent) {
        RoomMessageDispatcher.handleTaskSuccess(this, taskSuccessMsgContent);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        RoomMessageDispatcher.handleUserRoleManager(this, roomUserRoleManagerMsg);
    }

    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgContentForm) {
        // Both vote contents are passed to the dispatcher together and in the same order.
        RoomMessageDispatcher.handleVote(this, voteMsgContent, voteMsgContentForm);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent voteToOptionMsgContent) {
        RoomMessageDispatcher.handleVoteToOption(this, voteToOptionMsgContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }

    /**
     * 注册引导气泡的监听
     */

    /**
     * Attaches this module to the room accessor it works on.
     */
    public abstract void onAttach2(ChatFraAccessor chatFraAccessor);

    /**
     * Registers a GuideListener. The abstract contract leaves duplicates, null and the number of
     * listeners kept to the subclass.
     */
    public abstract void addGuideListener(GuideListener guideListener);

    /**
     * 取消注册引导气泡监听
     */
    public abstract void removeGuideListener(GuideListener guideListener);

    /**
     * 显示引导气泡
     */
    public abstract void showGuide(GuideType guideType);
}
