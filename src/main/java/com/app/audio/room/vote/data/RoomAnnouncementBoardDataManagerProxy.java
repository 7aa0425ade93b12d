/*
 * Stands in for a VoteView held in the public delegate field by passing each VoteView call on to
 * that delegate. Every setter and onAnnouncementStatus do nothing, and getVoteContent returns
 * null, while no delegate is assigned; getBoard, getOptionStore and getSelectedOptions read the
 * delegate directly and need it set. The listener field routes every incoming room message type to
 * a matching static handler on RoomMessageDispatcher, passing the listener itself as the first
 * argument. As a LifecycleObserver, it removes that listener from the delegate when the observed
 * lifecycle reaches ON_DESTROY, which only happens if the delegate is assigned by then.
 */
package com.app.audio.room.vote.data;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.common.AnnouncementBoardStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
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
import app.vote.parser.VoteConfig;
import app.vote.request.RequestParams;
import d.a.s.o.vote.presenter.VoteEventListener;
import d.a.s.o.vote.presenter.VoteListenerList;
import d.a.s.o.vote.presenter.VoteView;

import java.util.List;

public class RoomAnnouncementBoardDataManagerProxy extends VoteListenerList implements VoteView, LifecycleObserver {

    /**
     * Target of every forwarded call, assigned from outside; it may be null, and the guarded
     * methods then skip the call.
     */
    public VoteView delegate;

    // Hands every room message to the default handlers.
    public VoteEventListener listener = new VoteEventListener() {
        // Inside this anonymous class, this refers to the listener object, not the proxy, so each
        // dispatcher handler receives the same instance that onDestroy later removes from the
        // delegate.
        @Override
        public void onRoomInfoUpdate(RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
            RoomMessageDispatcher.handleRoomInfoUpdate(this, roomInfoUpdateMsgContent);
        }

        @Override
        public void onHeartSync(RoomHeartSyncMsgContent roomHeartSyncMsgContent) {
            RoomMessageDispatcher.handleHeartSync(this, roomHeartSyncMsgContent);
        }

        @Override
        public void onTaskSuccess(TaskSuccessMsgContent taskSuccessMsgContent) {
            RoomMessageDispatcher.handleTaskSuccess(this, taskSuccessMsgContent);
        }

        @Override
        public void onJoinChatRoom(JoinChatRoomMsgContent joinChatRoomMsgContent, boolean z) {
            // The boolean is passed through unchanged; what it means is decided by the dispatcher
            // handler.
            RoomMessageDispatcher.handleJoinChatRoom(this, joinChatRoomMsgContent, z);
        }

        @Override
        public void onTaskNotify(TaskNotifyContentMsg taskNotifyContentMsg) {
            RoomMessageDispatcher.handleTaskNotify(this, taskNotifyContentMsg);
        }

        @Override
        public void onRoomFrozen(RoomFrozenMsgContent roomFrozenMsgContent) {
            RoomMessageDispatcher.handleRoomFrozen(this, roomFrozenMsgContent);
        }

        // This is separate from onChatMessage. It passes the boolean flag to a different dispatcher
        // method.
        @Override
        public void onChatMessageWithFlag(ChatMsgContent chatMsgContent, boolean z) {
            RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, z);
        }

        @Override
        public void onVoteToOption(VoteToOptionMsgContent voteToOptionMsgContent) {
            RoomMessageDispatcher.handleVoteToOption(this, voteToOptionMsgContent);
        }

        @Override
        public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
            RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
        }

        @Override
        public void onAmbientSound(AmbientSoundMsgContent ambientSoundMsgContent) {
            RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMsgContent);
        }

        @Override
        public void onMarquee(LiveMarqueeMsgContent liveMarqueeMsgContent) {
            RoomMessageDispatcher.handleMarquee(this, liveMarqueeMsgContent);
        }

        @Override
        public void onChatMessage(ChatMsgContent chatMsgContent) {
            RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
        }

        @Override
        public void onGarteVia(LMGarteViaMsgContent lmGarteViaMsgContent) {
            RoomMessageDispatcher.handleGarteVia(this, lmGarteViaMsgContent);
        }

        @Override
        public void onLeaveChatRoom(LeaveChatRoomMsgContent leaveChatRoomMsgContent) {
            RoomMessageDispatcher.handleLeaveChatRoom(this, leaveChatRoomMsgContent);
        }

        @Override
        public void onChatFollow(ChatFollowMsg chatFollowMsgContent) {
            RoomMessageDispatcher.handleChatFollow(this, chatFollowMsgContent);
        }

        @Override
        public void onGift(GiftMsgContent giftMsgContent) {
            RoomMessageDispatcher.handleGift(this, giftMsgContent);
        }

        @Override
        public void onAuthOperate(RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
            RoomMessageDispatcher.handleAuthOperate(this, roomAuthOperateMsgContent);
        }

        @Override
        public void onLuckyNumber(LuckyNumberMsgContent luckyNumberMsgContent) {
            RoomMessageDispatcher.handleLuckyNumber(this, luckyNumberMsgContent);
        }

        @Override
        public void onAuthApplyMic(RoomAuthApplyMicMsgContent roomAuthApplyMicMsgContent) {
            RoomMessageDispatcher.handleAuthApplyMic(this, roomAuthApplyMicMsgContent);
        }

        @Override
        public void onGroupAudioOper(GroupAudioOperMsgContentNew groupAudioOperMsgContent) {
            RoomMessageDispatcher.handleGroupAudioOper(this, groupAudioOperMsgContent);
        }

        @Override
        public void onLuckySpin(LuckeySpinMsgContent luckeySpinMsgContent) {
            RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
        }

        @Override
        public void onWellaNia(WellaNiaWardMsgContent wellaNiaWardMsgContent) {
            RoomMessageDispatcher.handleWellaNia(this, wellaNiaWardMsgContent);
        }

        @Override
        public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm form) {
            // The message and its VoteMsgContentForm, Server or Local, reach the dispatcher
            // together, so the handler can tell which form the content arrived in.
            RoomMessageDispatcher.handleVote(this, voteMsgContent, form);
        }

        @Override
        public void onUserRoleManager(RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
            RoomMessageDispatcher.handleUserRoleManager(this, roomUserRoleManagerMsg);
        }

        @Override
        public void onChatImage(ChatImageContent chatImageContent) {
            RoomMessageDispatcher.handleChatImage(this, chatImageContent);
        }

        @Override
        public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
            RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
        }
    };

    @Override
    public void setActInfo(VoteActInfo actInfo) {
        // Dropped when no delegate is assigned; nothing is kept for a delegate assigned later.
        if (delegate != null) {
            delegate.setActInfo(actInfo);
        }
    }

    @Override
    public VoteConfig getBoard() {
        // Reads straight from the delegate with no null check, so delegate must be assigned before
        // this is called.
        return delegate.getBoard();
    }

    @Override
    public void setSelectedOptions(List<String> selections) {
        // Early return instead of a wrapping if, with the same effect as the other setters:
        // selections are discarded while delegate is null.
        if (delegate == null) {
            return;
        }
        delegate.setSelectedOptions(selections);
    }

    @Override
    public RequestParams getOptionStore() {
        // Same precondition as getBoard: delegate must already be set.
        return delegate.getOptionStore();
    }

    @Override
    public void setBoard(VoteConfig board) {
        // A board set while delegate is null is lost, so a later getBoard cannot return it.
        if (delegate == null) {
           return;
        }
        delegate.setBoard(board);
    }

    /**
     * Runs only if this object was added as an observer to a lifecycle, and fires when that
     * lifecycle emits ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        if (delegate != null){
            // Passes the exact instance held in the listener field; if delegate is null at this
            // point, nothing is removed.
            delegate.removeListener(listener);
        }
    }

    @Override
    public void onAnnouncementStatus(AnnouncementBoardStatus status) {
       // Status changes are not recorded here; without a delegate they are simply lost.
       if (delegate != null){
           delegate.onAnnouncementStatus(status);
       }
    }

    @Override
    public List<String> getSelectedOptions() {
        // Like getBoard, requires delegate to be assigned.
        return delegate.getSelectedOptions();
    }

    @Override
    public void setVoteUsers(List<VoteItemInfo> users) {
        if (delegate != null){
            // The users list reference is handed over as is; this method makes no copy.
            delegate.setVoteUsers(users);
        }
    }

    @Override
    public VoteMsgContent getVoteContent() {
        if (delegate != null){
            // The only getter with a null guard: callers get null both when no delegate is
            // assigned and when the delegate itself returns null, and cannot tell the two apart.
            return delegate.getVoteContent();
        }
        return null;
    }
}
