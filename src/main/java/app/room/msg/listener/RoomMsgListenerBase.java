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
 * Every room message callback here forwards unchanged to RoomMessageDispatcher with this fragment
 * as the target, so the handling for each message type lives in the dispatcher. A subclass
 * overrides a method only to replace that step. Arguments, null ones included, reach the
 * dispatcher exactly as received.
 */
public abstract class RoomMsgListenerBase extends RoomBaseFragment implements RoomEventListener, RoomMessageListener {
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        RoomMessageDispatcher.onRoomInfoUpdate(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.onChatMessage(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageDispatcher.onMarquee(this, msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent content) {
        RoomMessageDispatcher.onHeartSync(this, content);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent content) {
        RoomMessageDispatcher.onRoomFrozen(this, content);
    }

    /**
     * The simulateGift flag is passed through as received; plain chat messages go through
     * onChatMessage, which has no flag.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean simulateGift) {
        RoomMessageDispatcher.onChatMessageWithFlag(this, msg, simulateGift);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.onGift(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent msg) {
        RoomMessageDispatcher.onAmbientSound(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.onLuckyNumber(this, msg);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent msg) {
        RoomMessageDispatcher.onLuckySpin(this, msg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent msg) {
        RoomMessageDispatcher.onWellaNia(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.onAuthOperate(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.onAuthApplyMic(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent content) {
        RoomMessageDispatcher.onGarteVia(this, content);
    }

    /**
     * Joins carry the same simulateGift flag as flagged chat messages and pass it through
     * unchanged.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean simulateGift) {
        RoomMessageDispatcher.onJoinChatRoom(this, msg, simulateGift);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.onLeaveChatRoom(this, msg);
    }

    /**
     * The vote message and its form are dispatched together in one call, in that order.
     */
    @Override
    public void onVote(VoteMsgContent msg, VoteMsgContentForm form) {
        RoomMessageDispatcher.onVote(this, msg, form);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent msg) {
        RoomMessageDispatcher.onVoteToOption(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.onChatFollow(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.onGroupAudioOper(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.onUserRoleManager(this, msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent content) {
        RoomMessageDispatcher.onTaskSuccess(this, content);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.onAudioInteract(this, msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg content) {
        RoomMessageDispatcher.onTaskNotify(this, content);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.onChatImage(this, msg);
    }
}
