/*
 * Base for emotion presenters: a RoomBaseFragment that also receives room messages. It adds one
 * abstract operation, showEmotionDialog, and fills each of its 26 message callbacks by handing
 * this fragment and the message to the handler of the same name in RoomMessageDispatcher. None of
 * the message handling happens in this class itself.
 */
package app.room.emotion;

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

import app.room.view.RoomBaseFragment;
import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;

public abstract class BaseEmotionPresenter extends RoomBaseFragment implements RoomMessageListener {
    /**
     * AudioEmotionPresenter implements this by dismissing any dialog it already has open and
     * showing a fresh AudioEmotionDialog.
     */
    public abstract void showEmotionDialog();

    /**
     * No callback here checks its message for null; each passes it on as received. A subclass that
     * overrides one of these without calling super skips the dispatcher for that message type.
     */
    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent content) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, content);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent content) {
        RoomMessageDispatcher.handleHeartSync(this, content);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent content) {
        RoomMessageDispatcher.handleTaskSuccess(this, content);
    }

    /**
     * Here and in onChatMessageWithFlag the boolean flag goes to the dispatcher as received, and
     * nothing here checks it.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent content, boolean flag) {
        RoomMessageDispatcher.handleJoinChatRoom(this, content, flag);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent content) {
        RoomMessageDispatcher.handleRoomFrozen(this, content);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent content, boolean flag) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, content, flag);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent content) {
        RoomMessageDispatcher.handleVoteToOption(this, content);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage message) {
        RoomMessageDispatcher.handleWearSuccess(this, message);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent content) {
        RoomMessageDispatcher.handleAmbientSound(this, content);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent content) {
        RoomMessageDispatcher.handleMarquee(this, content);
    }

    /**
     * Chat messages arrive through two entry points, this one and onChatMessageWithFlag, and each
     * has its own dispatcher handler.
     */
    @Override
    public void onChatMessage(ChatMsgContent content) {
        RoomMessageDispatcher.handleChatMessage(this, content);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent content) {
        RoomMessageDispatcher.handleGarteVia(this, content);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent content) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, content);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onGift(GiftMsgContent content) {
        RoomMessageDispatcher.handleGift(this, content);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent content) {
        RoomMessageDispatcher.handleAuthOperate(this, content);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent content) {
        RoomMessageDispatcher.handleLuckyNumber(this, content);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent content) {
        RoomMessageDispatcher.handleAuthApplyMic(this, content);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew content) {
        RoomMessageDispatcher.handleGroupAudioOper(this, content);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent content) {
        RoomMessageDispatcher.handleLuckySpin(this, content);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent content) {
        RoomMessageDispatcher.handleWellaNia(this, content);
    }

    @Override
    public void onVote(VoteMsgContent content, VoteMsgContentForm form) {
        RoomMessageDispatcher.handleVote(this, content, form);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent content) {
        RoomMessageDispatcher.handleChatImage(this, content);
    }

    /**
     * AudioEmotionPresenter replaces this with its seat-animation logic and never calls super, so
     * handleAudioInteract is not reached for that subclass.
     */
    @Override
    public void onAudioInteract(AudioInteractMsgContent content) {
        RoomMessageDispatcher.handleAudioInteract(this, content);
    }
}
