/*
 * Room presenter that listens to room messages and keeps four in-memory counters, logging each new
 * total under one tag. It counts chat messages, received messages, emotions the current user sent
 * and emotions received from others. attachRoom must run first: it registers on the host's
 * callbacks and caches the IM state machine and the user id that splits the emotion counts. Every
 * other message type is passed straight to RoomMessageDispatcher with this presenter. No method
 * here resets the counters.
 */
package app.chat.input.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.audio.im.IMStateMachine;
import com.app.audio.room.core.BaseRoomCoreDataManager;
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

import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.room.callback.RoomHost;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.presenter.RoomPresenter;

/**
 * Counts chat, image and emotion messages of the room and logs the running totals.
 */
public class MessageInputStatistics extends RoomPresenter implements RoomMessageListener {
    /**
     * Counts AudioInteract messages whose uid differs from currentUid.
     */
    public int receiveEmotionCount = 0;
    /**
     * Counts AudioInteract messages whose uid matches currentUid.
     */
    public int sendEmotionCount = 0;
    /**
     * Taken from the host in attachRoom.
     */
    public IMStateMachine stateMachine;
    /**
     * Raised only by onChatMessage, separately from receiveMsgCount.
     */
    public int chatMsgCount = 0;
    /**
     * Shared by onChatMessageWithFlag and onChatImage, so it holds flagged chat messages plus
     * images.
     */
    public int receiveMsgCount = 0;
    /**
     * Read once in attachRoom and not refreshed if the account changes later.
     */
    public String currentUid;

    /**
     * This handler and the later ones without counters only forward to RoomMessageDispatcher with
     * this presenter as context.
     */
    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        RoomMessageDispatcher.handleHeartSync(this, msg);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        // Counts every ChatMsgContent delivered through this callback.
        chatMsgCount++;
        AppUtils.logRoomMessage("MessageInputStatisticsProcessor",
                "" + " chatMsgContent = " + chatMsgCount, true);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean isAudienceJump) {
        // Audience jump messages are skipped, so three flagged messages with one jump raise the
        // count by 2.
        if (isAudienceJump) return;
        receiveMsgCount++;
        AppUtils.logRoomMessage("MessageInputStatisticsProcessor",
                "" + " receiveMsgCount = " + receiveMsgCount, true);
    }

    @Override
    public void attachRoom(@NonNull RoomHost host) {
        // room is set before registering, so any callback arriving after addListener already sees
        // the host.
        this.room = host;
        // The host must be a BaseRoomCoreDataManager, otherwise the cast throws
        // ClassCastException.
        BaseRoomCoreDataManager manager = (BaseRoomCoreDataManager) host;
        manager.callbacks.addListener(this);
        stateMachine = manager.imStateMachine;
        currentUid = UserAccountManager.instance.getUserId();
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        // Images raise the same counter as flagged chat messages, and the jump flag does not apply
        // here.
        receiveMsgCount++;
        AppUtils.logRoomMessage("MessageInputStatisticsProcessor",
                "" + " receiveMsgCount = " + receiveMsgCount, true);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent content) {
        // TextUtils.equals is null-safe: with currentUid "A", a message from "A" is counted as
        // sent and one from "B" as received.
        if (TextUtils.equals(content.getUid(), currentUid)) {
            sendEmotionCount++;
            AppUtils.logRoomMessage("MessageInputStatisticsProcessor",
                    "" + " sendEmotionCount = " + sendEmotionCount, true);
        } else {
            receiveEmotionCount++;
            AppUtils.logRoomMessage("MessageInputStatisticsProcessor",
                    "" + " receiveEmotionCount = " + receiveEmotionCount, true);
        }
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        RoomMessageDispatcher.handleWearSuccess(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageDispatcher.handleGarteVia(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
        RoomMessageDispatcher.handleTaskSuccess(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent content) {
        RoomMessageDispatcher.handleMarquee(this, content);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent content, boolean isGuard) {
        RoomMessageDispatcher.handleJoinChatRoom(this, content, isGuard);
    }

    @Override
    public void onGift(GiftMsgContent content) {
        RoomMessageDispatcher.handleGift(this, content);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent content) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, content);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageDispatcher.handleVoteToOption(this, msg);
    }

    @Override
    public void onVote(VoteMsgContent content, VoteMsgContentForm form) {
        RoomMessageDispatcher.handleVote(this, content, form);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        RoomMessageDispatcher.handleAmbientSound(this, msg);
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
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }
}
