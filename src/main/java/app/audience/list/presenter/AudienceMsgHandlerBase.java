/*
 * Implements the room message listener by forwarding each message callback to the matching static
 * handler on RoomMessageDispatcher, together with this fragment. Every argument is passed through
 * as received. The class is abstract and extends RoomBaseFragment, so subclasses such as
 * AudienceListPresenter inherit this shared handling and add their own callbacks. A subclass that
 * overrides one of these methods replaces the forward for that message unless it also calls super.
 */
package app.audience.list.presenter;

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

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
import com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent;
import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent;
import com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;

public abstract class AudienceMsgHandlerBase extends RoomBaseFragment implements RoomMessageListener {
    /**
     * Each method here is a one-line forward. The dispatcher gets this fragment as its first
     * argument, so the shared handling has the instance that received the message.
     */
    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.handleChatMessage(this,msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean isPriv) {
        // Flagged variant of the chat callback: isPriv is handed to the dispatcher unchanged,
        // alongside the message.
        RoomMessageDispatcher.handleChatMessageWithFlag(this,msg,isPriv);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this,msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        RoomMessageDispatcher.handleHeartSync(this,msg);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this,msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this,msg);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent msg) {
         RoomMessageDispatcher.handleTaskSuccess(this,msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent content) {
         RoomMessageDispatcher.handleGarteVia(this,content);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this,msg);
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        RoomMessageDispatcher.handleGift(this,msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this,msg);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent content) {
        RoomMessageDispatcher.handleVoteToOption(this,content);
    }



    @Override
    public void onAmbientSound(AmbientSoundMsgContent msgContent) {
        RoomMessageDispatcher.handleAmbientSound(this,msgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msgContent) {
        RoomMessageDispatcher.handleMarquee(this,msgContent);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.handleAuthOperate(this,msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent content) {
        RoomMessageDispatcher.handleLuckyNumber(this,content);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.handleAuthApplyMic(this,msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew content) {
        RoomMessageDispatcher.handleGroupAudioOper(this,content);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this,msg);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent content) {
        RoomMessageDispatcher.handleWellaNia(this,content);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent content) {
        RoomMessageDispatcher.handleLuckySpin(this,content);
    }

    @Override
    public void onVote(VoteMsgContent voteMsgContent, VoteMsgContentForm voteMsgType) {
        // Vote messages come with a separate form argument, and both are forwarded together in the
        // same order.
        RoomMessageDispatcher.handleVote(this,voteMsgContent, voteMsgType);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this,msg);
    }
}
