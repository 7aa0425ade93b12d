/*
 * Base room fragment that receives every room message callback and forwards each one to the
 * matching static handler on RoomMessageDispatcher, passing itself first and the message arguments
 * unchanged. Because the fragment passes itself, the dispatcher can call back into it while it
 * handles a message. It holds no state of its own. Subclasses must supply playVideoAnimation, and
 * they can override any forwarding method to handle a message themselves, as GiftAnimationView
 * does for gifts.
 */
package app.gift.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.gift.anim.GiftStateListener;
import app.room.view.RoomBaseFragment;

/**
 * Abstract because playVideoAnimation has no body here; every other callback has a forwarding
 * body.
 */
public abstract class AudioRoomMessageAdapter extends RoomBaseFragment implements RoomMessageListener {

    /**
     * GiftAnimationView overrides this method to build its own gift animations, and that override
     * does not call the dispatcher.
     */
    @Override
    public void onGift(GiftMsgContent giftMessage) {
        RoomMessageDispatcher.handleGift(this, giftMessage);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent message) {
        RoomMessageDispatcher.handleVoteToOption(this, message);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg taskNotifyContentMsg) {
        RoomMessageDispatcher.handleTaskNotify(this, taskNotifyContentMsg);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageDispatcher.handleGarteVia(this, msg);
    }

    /**
     * The avtAnim flag is passed through untouched; this adapter does not decide whether the join
     * animation plays.
     */
    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean avtAnim) {
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, avtAnim);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage wearSuccessMessage) {
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent marqueeMsgContent) {
        RoomMessageDispatcher.handleMarquee(this, marqueeMsgContent);
    }

    @Override
    public void onChatImage(ChatImageContent message) {
        RoomMessageDispatcher.handleChatImage(this, message);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg message) {
        RoomMessageDispatcher.handleUserRoleManager(this, message);
    }

    /**
     * A vote arrives as two message objects, and both go to the dispatcher together in their
     * original order.
     */
    @Override
    public void onVote(VoteMsgContent voteMsg, VoteMsgContentForm voteMsgForm) {
        RoomMessageDispatcher.handleVote(this, voteMsg, voteMsgForm);
    }

    @Override
    public void onWellaNia(WellaNiaWardMsgContent message) {
        RoomMessageDispatcher.handleWellaNia(this, message);
    }

    @Override
    public void onLuckySpin(LuckeySpinMsgContent luckeySpinMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent message) {
        RoomMessageDispatcher.handleAmbientSound(this, message);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew newMsg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, newMsg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent message) {
        RoomMessageDispatcher.handleHeartSync(this, message);
    }


    /**
     * Plain chat messages come through here, while sender-flagged chat messages come through
     * onChatMessageWithFlag and reach a separate dispatcher handler.
     */
    @Override
    public void onChatMessage(ChatMsgContent message) {
        RoomMessageDispatcher.handleChatMessage(this, message);
    }


    /**
     * The self flag is forwarded as received, so the dispatcher decides what changes for the
     * user's own messages.
     */
    @Override
    public void onChatMessageWithFlag(ChatMsgContent message, boolean self) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, message, self);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent message) {
        RoomMessageDispatcher.handleLuckyNumber(this, message);
    }

    @Override
    public void onTaskSuccess(TaskSuccessMsgContent message) {
        RoomMessageDispatcher.handleTaskSuccess(this, message);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent message) {
        RoomMessageDispatcher.handleAuthOperate(this, message);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent message) {
        RoomMessageDispatcher.handleAuthApplyMic(this, message);
    }

    /**
     * A room freeze is forwarded like any other message; no local state changes here before
     * dispatch.
     */
    @Override
    public void onRoomFrozen(RoomFrozenMsgContent message) {
        RoomMessageDispatcher.handleRoomFrozen(this, message);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }

    @Override
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent onRoomInfoUpdate) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, onRoomInfoUpdate);
    }

    @Override
    public void onChatFollow(ChatFollowMsg message) {
        RoomMessageDispatcher.handleChatFollow(this, message);
    }

    /**
     * GiftAnimationView's implementation treats the third argument as a send status and the user
     * id as the receiver, and it does not read the fourth argument. It stores the listener keyed
     * by a new random id before starting playback. An implementation may return without playing
     * when its animator is not ready.
     */
    public abstract void playVideoAnimation(@NonNull String extraInfo, @NonNull String userId,
                                            int num, @Nullable Object shouldHideBottomCard,
                                            @Nullable GiftStateListener giftStateListener);
}
