/*
 * Abstract room fragment that receives each room message type through RoomMessageListener and
 * hands it, with this fragment, to the matching static handler on RoomMessageDispatcher. Each
 * override is a one-line forward with no checks, so a null message reaches the dispatcher
 * unchanged. Subclasses change the handling of one message type by overriding its single callback.
 */
package app.chat.room.msg;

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
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

/**
 * 处理房间消息
 */
public abstract class RoomMsgDispatcherBase extends RoomBaseFragment
        implements RoomMessageListener {

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent message) {
        // Every override passes this fragment first, so each dispatcher handler works with the
        // fragment that received the message.
        RoomMessageDispatcher.handleRoomInfoUpdate(this, message);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent message) {
        RoomMessageDispatcher.handleHeartSync(this, message);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent message) {
        RoomMessageDispatcher.handleTaskSuccess(this, message);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg garteViaMsgContent) {
        // The TaskNotifyContentMsg is forwarded as is, whatever its parameter name.
        RoomMessageDispatcher.handleTaskNotify(this, garteViaMsgContent);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent chatRoomTimeChangeMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this, chatRoomTimeChangeMsgContent);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent messageContent, boolean royalPay) {
        // royalPay is forwarded unchanged; onChatMessage carries the same content type without the
        // flag and goes to a separate handler.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, messageContent, royalPay);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent voteMessageContent) {
        // Option votes have their own handler, apart from onVote, which also carries a form.
        RoomMessageDispatcher.handleVoteToOption(this, voteMessageContent);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent ambientSoundMessage) {
        RoomMessageDispatcher.handleAmbientSound(this, ambientSoundMessage);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent marqueeMessageContent) {
        RoomMessageDispatcher.handleMarquee(this, marqueeMessageContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent messageContent) {
        // Separate from handleChatMessageWithFlag; which of the two callbacks fires is decided by
        // whoever calls the listener.
        RoomMessageDispatcher.handleChatMessage(this, messageContent);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent garteViaMessageContent) {
        RoomMessageDispatcher.handleGarteVia(this, garteViaMessageContent);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent message) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, message);
    }

    @Override
    public void onChatFollow(ChatFollowMsg messageContent) {
        RoomMessageDispatcher.handleChatFollow(this, messageContent);
    }

    @Override
    public void onGift(GiftMsgContent giftMessageContent) {
        // Gift messages reach handleGift with no filtering in this class.
        RoomMessageDispatcher.handleGift(this, giftMessageContent);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
        // Auth operations and mic applications are separate callbacks, each with its own
        // dispatcher handler.
        RoomMessageDispatcher.handleAuthOperate(this, roomAuthOperateMsgContent);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent message) {
        RoomMessageDispatcher.handleLuckyNumber(this, message);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent message) {
        RoomMessageDispatcher.handleAuthApplyMic(this, message);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew operMsgContent) {
        RoomMessageDispatcher.handleGroupAudioOper(this, operMsgContent);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent message) {
        RoomMessageDispatcher.handleLuckySpin(this, message);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent luckyWardMessageContent) {
        RoomMessageDispatcher.handleWellaNia(this, luckyWardMessageContent);
    }

    @Override
    public void onVote(VoteMsgContent voteMessageContent, VoteMsgContentForm content1) {
        // The vote content and its VoteMsgContentForm are forwarded together in one call.
        RoomMessageDispatcher.handleVote(this, voteMessageContent, content1);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg message) {
        RoomMessageDispatcher.handleUserRoleManager(this, message);
    }

    @Override
    public void onChatImage(ChatImageContent message) {
        // Incoming images use the same ChatImageContent type that PhotoChatController.sendPhoto
        // sends out.
        RoomMessageDispatcher.handleChatImage(this, message);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        // Adding a message type takes a new RoomMessageListener method, an override here and a
        // matching RoomMessageDispatcher handler.
        RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
    }
}
