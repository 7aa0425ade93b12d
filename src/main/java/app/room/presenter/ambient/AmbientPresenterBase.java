/*
 * Abstract presenter that receives typed chat-room messages through RoomMessageListener. It hands
 * each to the matching static RoomMessageDispatcher handler, with itself as the first argument. No
 * message is checked or filtered here, so a null message reaches the dispatcher as null. The class
 * declares AmbientSoundView but implements none of its methods. It also leaves attachRoom
 * abstract, so a concrete subclass such as AmbientSoundPresenter must supply them.
 */
package app.room.presenter.ambient;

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
import app.room.presenter.RoomPresenter;

/**
 * Does not forward onAmbientSound; AmbientSoundPresenter overrides that message with its own
 * handling instead.
 */
public abstract class AmbientPresenterBase extends RoomPresenter implements RoomMessageListener, AmbientSoundView {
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
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean isBaomu) {
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, isBaomu);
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
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean isBaomu) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, isBaomu);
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
    public void onVote(VoteMsgContent form, VoteMsgContentForm content) {
        RoomMessageDispatcher.handleVote(this, form, content);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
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
