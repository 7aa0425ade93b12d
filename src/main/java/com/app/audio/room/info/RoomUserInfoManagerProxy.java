/*
 * Stands in for a room user-info manager that is supplied later. Once bindDelegate stores a
 * delegate and registers roomListener on it, each IRoomUserInfoManager query and update is passed
 * through to that delegate. The delegate's change callbacks flow back through roomListener into
 * the handle methods this class inherits. Incoming room messages take a separate path: they are
 * handed, together with this proxy, to static RoomMessageDispatcher methods. Before binding, the
 * getters return null or false and most updates are dropped; onDestroy unregisters roomListener so
 * the delegate stops calling back.
 */
package com.app.audio.room.info;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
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

import app.follow.room.RoomFollowResult;
import app.live.audio.room.event.RoomEventBase;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomUpdateEvent;
import app.room.message.RoomMessageDispatcher;
import app.room.request.UpdateRoomRequest;

public class RoomUserInfoManagerProxy extends RoomEventBase implements IRoomUserInfoManager {

    /**
     * Null until bindDelegate runs; every forward except setRoleType checks it first, so an
     * unbound proxy answers with null or false instead of throwing.
     */
    public IRoomUserInfoManager delegate;

    /**
     * A single listener instance is kept for the proxy's whole life, so the object removed in
     * onDestroy is the same one that bindDelegate added.
     */
    public RoomEventListener roomListener = new RoomEventListener() {
        // Room-type changes are not relayed; every other callback calls the matching inherited
        // handle method with its arguments unchanged.
        @Override
        public void onRoomTypeChanged(RoomInfo.RoomType roomType, RoomInfo.RoomType type, RoomUpdateEvent event) {
        }

        @Override
        public void onMicModeChanged(RoomInfo.MicMode before, RoomInfo.MicMode after) {
            // Both the old and new mic mode go through, so the handler can compare them rather
            // than only seeing the result.
            handleMicModeChanged(before, after);
        }

        @Override
        public void onLockChanged(boolean lock) {
            handleLockChanged(lock);
        }

        @Override
        public void onTimeChanged(long time) {
            handleTimeChanged(time);
        }

        @Override
        public void onUserInfoChanged(RoomUserInfo before, RoomUserInfo after) {
            // Both the previous and the new user info are passed on, letting the handler tell what
            // changed.
            handleUserInfoChanged(before, after);
        }

        @Override
        public void onSeatChanged(int newIndex, int updateIndex) {
            handleSeatChanged(newIndex, updateIndex);
        }

        @Override
        public void onCountChanged(int userCount) {
            handleCountChanged(userCount);
        }

        @Override
        public void onUserJoined(SimpleUserInfo simpleUserInfo) {
            handleUserJoined(simpleUserInfo);
        }

        @Override
        public void onBackgroundChanged(BackgroundThumbnailInfo backgroundThumbnailInfo) {
            handleBackgroundChanged(backgroundThumbnailInfo);
        }
    };

    /**
     * 绑定委托者
     */
    public void bindDelegate(@NonNull IRoomUserInfoManager manager) {
        // Rebinding to another manager registers roomListener there as well, and the removal in
        // onDestroy reaches only the delegate held at that moment.
        delegate = manager;
        delegate.addUserInfoListener(roomListener);
    }

    @Override
    public String getRoomId() {
        // Returns null rather than throwing while no delegate is bound; the other getters below
        // follow the same pattern.
        return delegate != null ? delegate.getRoomId() : null;
    }

    @Override
    public String getUserId() {
        return delegate != null ? delegate.getUserId() : null;
    }

    @Override
    public RoomUserInfo getRoomUserInfo() {
        return (delegate != null) ? delegate.getRoomUserInfo() : null;
    }

    @Override
    public void updateUserInfo(RoomUserInfo roomUserInfo, RoomInfoUpdateReason reason) {
        if (delegate != null) {
            delegate.updateUserInfo(roomUserInfo, reason);
        }
    }

    @Override
    public RoomEventBase getRoomConfig() {
        return (delegate != null) ? delegate.getRoomConfig() : null;
    }

    @Override
    public boolean isOwner() {
        // The short-circuit makes an unbound proxy report that the user is not the owner.
        return (delegate != null) && delegate.isOwner();
    }

    @Override
    public RoomUserRole getUserRole() {
        // May be null while unbound, so a caller that switches on the role has to handle that
        // case.
        return (delegate != null) ? delegate.getUserRole() : null;
    }

    @Override
    public void setRoleType(int roleType) {
        // Dereferences delegate without a check, so calling it before bindDelegate throws a
        // NullPointerException.
        delegate.setRoleType(roleType);
    }

    /**
     * Passes builder, consumer and reason through unchanged; when unbound the consumer is never
     * invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void updateUserRole(UpdateRoomRequest.UpdateRoomBuilder builder, Consumer<Boolean> consumer, RoomInfoUpdateReason type) {
        if (delegate != null) {
            delegate.updateUserRole(builder, consumer, type);
        }

    }

    @Override
    public void setSimpleUserInfo(SimpleUserInfo simpleUserInfo) {
        if(delegate != null){
            delegate.setSimpleUserInfo(simpleUserInfo);
        }
    }

    /**
     * Runs when a lifecycle this object observes reaches ON_DESTROY; removing roomListener stops
     * the delegate from calling handle methods on a finished proxy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (delegate != null) {
            delegate.removeUserInfoListener(roomListener);
        }
    }


    /**
     * Follow results go to the delegate, unlike the message callbacks below, none of which touch
     * the delegate.
     */
    @Override
    public void onEvent(RoomFollowResult roomFollowResult) {
        if (delegate != null) {
            delegate.onEvent(roomFollowResult);
        }
    }

    /**
     * From here on, each message callback calls the RoomMessageDispatcher method of the same
     * theme, passing this proxy first as the target the handler works on.
     */
    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        RoomMessageDispatcher.handleAudioInteract(this,audioInteractMsgContent);
    }

    @Override
    public void onChatImage(ChatImageContent message) {
        RoomMessageDispatcher.handleChatImage(this,message);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        RoomMessageDispatcher.handleUserRoleManager(this,roomUserRoleManagerMsg);
    }

    /**
     * The vote content and its form object arrive together and are forwarded together.
     */
    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgContentForm) {
        RoomMessageDispatcher.handleVote(this,voteMsgContent,voteMsgContentForm);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent wellaNiaWardMsgContent) {
        RoomMessageDispatcher.handleWellaNia(this,wellaNiaWardMsgContent);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent luckyMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this,luckyMsgContent);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew groupAudioOperMsgContent) {
        RoomMessageDispatcher.handleGroupAudioOper(this,groupAudioOperMsgContent);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent roomAuthApplyMicMsgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this,roomAuthApplyMicMsgContent);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this,luckyNumberMsgContent);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
        RoomMessageDispatcher.handleAuthOperate(this,roomAuthOperateMsgContent);
    }

    @Override
    public void onGift(GiftMsgContent giftMsgContent) {
        RoomMessageDispatcher.handleGift(this,giftMsgContent);
    }

    @Override
    public void onChatFollow(ChatFollowMsg chatFollowMsg) {
        RoomMessageDispatcher.handleChatFollow(this,chatFollowMsg);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent leaveChatRoomMsgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this,leaveChatRoomMsgContent);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent lmGarteViaMsgContent) {
        RoomMessageDispatcher.handleGarteVia(this,lmGarteViaMsgContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent chatMsgContent) {
        RoomMessageDispatcher.handleChatMessage(this,chatMsgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this,liveMarqueeMsgContent);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {
        RoomMessageDispatcher.handleAmbientSound(this,ambientSoundMsgContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this,wearSuccessMessage);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent voteToOptionMsgContent) {
        RoomMessageDispatcher.handleVoteToOption(this,voteToOptionMsgContent);
    }

    /**
     * The highlight flag is passed through untouched; what it changes is decided in the
     * dispatcher.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean isHighLight) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this,chatMsgContent,isHighLight);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent roomFrozenMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this,roomFrozenMsgContent);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg taskNotifyContentMsg) {
        RoomMessageDispatcher.handleTaskNotify(this,taskNotifyContentMsg);
    }

    /**
     * As with chat messages, the highlight flag travels with the join message to the dispatcher
     * unchanged.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent joinChatRoomMsgContent, boolean isHighLight) {
        RoomMessageDispatcher.handleJoinChatRoom(this,joinChatRoomMsgContent,isHighLight);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent taskSuccessMsgContent) {
        RoomMessageDispatcher.handleTaskSuccess(this,taskSuccessMsgContent);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent roomHeartSyncMsgContent) {
        RoomMessageDispatcher.handleHeartSync(this,roomHeartSyncMsgContent);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this,roomInfoUpdateMsgContent);
    }
}
