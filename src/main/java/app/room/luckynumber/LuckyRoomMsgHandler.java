/*
 * Abstract room fragment that receives room message callbacks. Each callback is handed to the
 * matching static handler on RoomMessageDispatcher, with the fragment itself as the first argument
 * so the handler can act on it. It holds no fields and adds no logic beyond this forwarding.
 * requestLuckyNumber is the one abstract method a subclass must supply.
 */
package app.room.luckynumber;

import com.app.letter.message.rong.ChatFollowMsg;
import com.torrovex.video.chat.msgcontent.ChatImageContent;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;
import com.torrovex.video.chat.msgcontent.LeaveChatRoomMsgContent;
import com.live.immsgmodel.GiftMsgContent;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import com.live.immsgmodel.LMGarteViaMsgContent;
import com.live.immsgmodel.LiveMarqueeMsgContent;

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

public abstract class LuckyRoomMsgHandler extends RoomBaseFragment
        implements RoomMessageListener {

    @Override
    public void onRoomInfoUpdate(com.torrovex.video.chat.msgcontent.audio.RoomInfoUpdateMsgContent content) {
        // Room info changes go straight to the dispatcher; this class keeps no copy of the room
        // state.
        RoomMessageDispatcher.handleRoomInfoUpdate(this, content);
    }

    @Override
    public void onHeartSync(com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent content) {
        // Heart sync content is forwarded as received; this fragment does no timing or counting of
        // its own.
        RoomMessageDispatcher.handleHeartSync(this, content);
    }

    @Override
    public void onTaskSuccess(com.live.immsgmodel.TaskSuccessMsgContent content) {
        RoomMessageDispatcher.handleTaskSuccess(this, content);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msgContent, boolean isComplete) {
        // isComplete is passed through untouched, so the dispatcher sees the same flag the message
        // layer supplied.
        RoomMessageDispatcher.handleJoinChatRoom(this, msgContent, isComplete);
    }

    @Override
    public void onTaskNotify(com.live.immsgmodel.TaskNotifyContentMsg msgContent) {
        RoomMessageDispatcher.handleTaskNotify(this, msgContent);
    }

    /**
     * Implemented by LuckyNumberPresenter, which does nothing until its presenter and view model
     * have been set in onViewCreated2.
     */
    public abstract void requestLuckyNumber(String roomId);

    @Override
    public void onRoomFrozen(com.torrovex.video.chat.msgcontent.audio.RoomFrozenMsgContent msgContent) {
        // A frozen-room notice reaches the dispatcher with this fragment, so any reaction to it
        // runs against this fragment instance.
        RoomMessageDispatcher.handleRoomFrozen(this, msgContent);
    }

    @Override
    public void onChatMessageWithFlag(com.torrovex.video.chat.msgcontent.ChatMsgContent msgContent, boolean isWithdraw) {
        // isWithdraw is forwarded alongside the content; this class never inspects it.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msgContent, isWithdraw);
    }

    @Override
    public void onVoteToOption(com.app.audio.room.vote.msg.VoteToOptionMsgContent content) {
        RoomMessageDispatcher.handleVoteToOption(this, content);
    }

    @Override
    public void onWearSuccess(com.live.immsgmodel.WearSuccessMessage msgContent) {
        RoomMessageDispatcher.handleWearSuccess(this, msgContent);
    }

    @Override
    public void onAmbientSound(com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent msgContent) {
        RoomMessageDispatcher.handleAmbientSound(this, msgContent);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msgContent) {
        // Marquee content is forwarded as is; the dispatcher receives this fragment to reach the
        // room's views.
        RoomMessageDispatcher.handleMarquee(this, msgContent);
    }

    @Override
    public void onChatMessage(ChatMsgContent msgContent) {
        // Plain chat messages take this path; flagged ones arrive through onChatMessageWithFlag,
        // which has a separate dispatcher entry.
        RoomMessageDispatcher.handleChatMessage(this, msgContent);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msgContent) {
        RoomMessageDispatcher.handleGarteVia(this, msgContent);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msgContent);
    }

    /**
     * Follow messages are forwarded here. In the message list, FollowResultConsumer later resets a
     * ChatFollowMsg's follow flag when a follow attempt returns a nonzero relation.
     */
    @Override
    public void onChatFollow(ChatFollowMsg msgContent) {
        RoomMessageDispatcher.handleChatFollow(this, msgContent);
    }

    @Override
    public void onGift(GiftMsgContent msgContent) {
        RoomMessageDispatcher.handleGift(this, msgContent);
    }

    @Override
    public void onAuthOperate(com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent content) {
        RoomMessageDispatcher.handleAuthOperate(this, content);
    }

    /**
     * Receives the same LuckyNumberMsgContent type that LuckyNumberRequest parses from a reply's
     * data block, but through this listener callback instead of the HTTP request.
     */
    @Override
    public void onLuckyNumber(com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent msgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this, msgContent);
    }

    @Override
    public void onAuthApplyMic(com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthApplyMicMsgContent msgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this, msgContent);
    }

    @Override
    public void onGroupAudioOper(com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew msgContent) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msgContent);
    }

    @Override
    public void onLuckySpin(com.torrovex.video.chat.msgcontent.LuckeySpinMsgContent msgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, msgContent);
    }

    @Override
    public void onWellaNia(com.app.game.wellania.net.WellaNiaWardMsgContent msgContent) {
        RoomMessageDispatcher.handleWellaNia(this, msgContent);
    }

    /**
     * Both vote objects are forwarded in their original order, body first and form second.
     */
    @Override
    public void onVote(com.app.audio.room.vote.msg.VoteMsgContent body, com.app.audio.room.vote.msg.VoteMsgContentForm bean) {
        RoomMessageDispatcher.handleVote(this, body, bean);
    }

    @Override
    public void onUserRoleManager(com.torrovex.video.chat.msgcontent.audio.RoomUserRoleManagerMsg msgContent) {
        RoomMessageDispatcher.handleUserRoleManager(this, msgContent);
    }

    /**
     * Image messages go to their own dispatcher entry, separate from plain chat text.
     */
    @Override
    public void onChatImage(ChatImageContent msgContent) {
        RoomMessageDispatcher.handleChatImage(this, msgContent);
    }

    @Override
    public void onAudioInteract(com.torrovex.video.chat.msgcontent.AudioInteractMsgContent msgContent) {
        RoomMessageDispatcher.handleAudioInteract(this, msgContent);
    }
}
