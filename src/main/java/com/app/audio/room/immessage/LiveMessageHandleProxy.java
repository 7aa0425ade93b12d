/*
 * Relays room IM messages from an attached registry into this processor's own dispatch methods,
 * and sends errors back the other way. attachPresenter stores the registry and registers the
 * single listener field on it. Each listener callback calls the same-named dispatch method of the
 * enclosing processor, passing its arguments unchanged. When the owning lifecycle reaches
 * ON_DESTROY, the listener is removed from the stored registry, and onError reports to that same
 * registry.
 */
package com.app.audio.room.immessage;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.msg.VoteToOptionMsgContent;
import com.app.letter.message.rong.ChatFollowMsg;
import com.torrovex.video.chat.msgcontent.AudioInteractMsgContent;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.WearSuccessMessage;
import com.app.game.wellania.net.WellaNiaWardMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.TaskSuccessMsgContent;

import app.room.message.RoomMessageListener;
import app.room.message.RoomMessageRegistry;
import app.room.message.RoomMessageProcessor;

/**
 * Forwards the messages of the attached registry to this processor's own listeners.
 */
public class LiveMessageHandleProxy extends RoomMessageProcessor implements RoomMessageRegistry, LifecycleObserver {

    /**
     * Upstream registry, which stays null until attachPresenter. Every use checks for null, so
     * errors and teardown before attachment do nothing.
     */
    public RoomMessageRegistry presenter;

    /**
     * The room whose messages this proxy relays.
     */
    public String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * One instance is created per proxy, and the same reference goes to both addListener and
     * removeListener so that removal can match it. Replacing this field after attachPresenter
     * would leave the originally registered instance in place.
     */
    public RoomMessageListener listener = new RoomMessageListener() {
        @Override
        public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
            dispatchRoomInfoUpdate(msg);
        }

        @Override
        public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean admin) {
            dispatchJoinChatRoom(msg, admin);
        }

        @Override
        public void onTaskNotify(TaskNotifyContentMsg msg) {
            dispatchTaskNotify(msg);
        }

        // The isGlobal flag is passed through untouched, just as the admin flag of onJoinChatRoom
        // is.
        @Override
        public void onChatMessageWithFlag(ChatMsgContent chatMsg, boolean isGlobal) {
            dispatchChatMessageWithFlag(chatMsg, isGlobal);
        }

        @Override
        public void onVoteToOption(VoteToOptionMsgContent msg) {
            dispatchVoteToOption(msg);
        }

        @Override
        public void onWearSuccess(WearSuccessMessage msg) {
            dispatchWearSuccess(msg);
        }

        @Override
        public void onAmbientSound(AmbientSoundMsgContent msg) {
            dispatchAmbientSound(msg);
        }

        @Override
        public void onMarquee(LiveMarqueeMsgContent msg) {
            dispatchMarquee(msg);
        }

        @Override
        public void onChatMessage(ChatMsgContent msg) {
            dispatchChatMessage(msg);
        }

        @Override
        public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
            dispatchLeaveChatRoom(msg);
        }

        @Override
        public void onChatFollow(ChatFollowMsg msg) {
            dispatchChatFollow(msg);
        }

        @Override
        public void onGift(GiftMsgContent msg) {
            dispatchGift(msg);
        }

        @Override
        public void onLuckyNumber(LuckyNumberMsgContent msg) {
            dispatchLuckyNumber(msg);
        }

        @Override
        public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
            dispatchGroupAudioOper(msg);
        }

        @Override
        public void onLuckySpin(LuckeySpinMsgContent msg) {
            dispatchLuckySpin(msg);
        }

        // The vote message and its option form are forwarded together in one dispatch call.
        @Override
        public void onVote(VoteMsgContent voteMsg, VoteMsgContentForm optionData) {
            dispatchVote(voteMsg, optionData);
        }

        @Override
        public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
            dispatchUserRoleManager(msg);
        }

        @Override
        public void onChatImage(ChatImageContent msg) {
            dispatchChatImage(msg);
        }

        @Override
        public void onAudioInteract(AudioInteractMsgContent msg) {
            dispatchAudioInteract(msg);
        }

        @Override
        public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
            dispatchAuthApplyMic(msg);
        }

        @Override
        public void onAuthOperate(RoomAuthOperateMsgContent msg) {
            dispatchAuthOperate(msg);
        }

        @Override
        public void onGarteVia(LMGarteViaMsgContent msg) {
            dispatchGarteVia(msg);
        }

        @Override
        public void onHeartSync(RoomHeartSyncMsgContent msg) {
            dispatchHeartSync(msg);
        }

        @Override
        public void onRoomFrozen(RoomFrozenMsgContent msg) {
            dispatchRoomFrozen(msg);
        }

        @Override
        public void onTaskSuccess(TaskSuccessMsgContent msg) {
            dispatchTaskSuccess(msg);
        }

        @Override
        public void onWellaNia(WellaNiaWardMsgContent msg) {
            dispatchWellaNia(msg);
        }


    };

    /**
     * Runs only if this proxy has been added as an observer of a Lifecycle. Without that, the
     * listener stays registered on the registry after the page is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (presenter != null) {
            presenter.removeListener(listener);
        }

    }

    /**
     * Messages reach this proxy only after this call, since it is the only place the listener is
     * registered. Calling it again with another registry registers there as well, while onDestroy
     * detaches only from the last one.
     */
    public void attachPresenter(@NonNull RoomMessageRegistry presenter) {
        this.presenter = presenter;
        this.presenter.addListener(listener);
    }

    /**
     * Errors go upward to the attached registry rather than to this processor's listeners, and are
     * dropped before attachPresenter.
     */
    @Override
    public void onError(String err) {
        if (presenter != null) {
            presenter.onError(err);
        }
    }

}
