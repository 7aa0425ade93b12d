/*
 * Routes room messages for a room fragment. Each listener callback here passes the message,
 * together with this fragment, to the matching static handler on RoomMessageDispatcher and does
 * nothing else, leaving null checks and handling to the dispatcher. The class is abstract and has
 * no onMarquee. MarqueeOverlay extends it and supplies its own onMarquee, which queues marquee
 * messages instead of dispatching them. A subclass that overrides one of these callbacks replaces
 * the dispatcher routing for that message type.
 */
package d.l.f.a.e.marquee;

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
import com.live.immsgmodel.TaskNotifyContentMsg;
import com.live.immsgmodel.TaskSuccessMsgContent;
import com.live.immsgmodel.WearSuccessMessage;

import app.room.message.RoomMessageDispatcher;
import app.room.message.RoomMessageListener;
import app.room.view.RoomBaseFragment;

public abstract class RoomMessageRouterBase extends RoomBaseFragment implements RoomMessageListener
{
    /**
     * Ambient sound messages go to handleAmbientSound, with this fragment as the first argument.
     */
    @Override
    public void onAmbientSound(final AmbientSoundMsgContent msgContent) {
        RoomMessageDispatcher.handleAmbientSound(this, msgContent);
    }
    
    /**
     * Audio interaction messages are passed on unchanged.
     */
    @Override
    public void onAudioInteract(final AudioInteractMsgContent audioInteractMsgContent) {
        RoomMessageDispatcher.handleAudioInteract(this, audioInteractMsgContent);
    }
    
    /**
     * Requests to apply for the mic are forwarded along with this fragment.
     */
    @Override
    public void onAuthApplyMic(final RoomAuthApplyMicMsgContent roomAuthApplyMicMsgContent) {
        RoomMessageDispatcher.handleAuthApplyMic(this, roomAuthApplyMicMsgContent);
    }
    
    /**
     * Auth operation messages take the same route as the mic requests above.
     */
    @Override
    public void onAuthOperate(final RoomAuthOperateMsgContent roomAuthOperateMsgContent) {
        RoomMessageDispatcher.handleAuthOperate(this, roomAuthOperateMsgContent);
    }
    
    /**
     * Follow notices from chat reach handleChatFollow.
     */
    @Override
    public void onChatFollow(final ChatFollowMsg chatFollowMsg) {
        RoomMessageDispatcher.handleChatFollow(this, chatFollowMsg);
    }
    
    /**
     * Image chat messages have their own handler, separate from text chat.
     */
    @Override
    public void onChatImage(final ChatImageContent chatImageContent) {
        RoomMessageDispatcher.handleChatImage(this, chatImageContent);
    }
    
    /**
     * Plain chat messages; the flagged variant below uses a separate handler.
     */
    @Override
    public void onChatMessage(final ChatMsgContent chatMsgContent) {
        RoomMessageDispatcher.handleChatMessage(this, chatMsgContent);
    }
    
    /**
     * The boolean is forwarded unchanged beside the message.
     */
    @Override
    public void onChatMessageWithFlag(final ChatMsgContent chatMsgContent, final boolean b) {
        RoomMessageDispatcher.handleChatMessageWithFlag(this, chatMsgContent, b);
    }
    
    /**
     * Forwarded as is to handleGarteVia.
     */
    @Override
    public void onGarteVia(final LMGarteViaMsgContent lmGarteViaMsgContent) {
        RoomMessageDispatcher.handleGarteVia(this, lmGarteViaMsgContent);
    }
    
    /**
     * Gift messages are handed straight to the dispatcher.
     */
    @Override
    public void onGift(final GiftMsgContent giftMsgContent) {
        RoomMessageDispatcher.handleGift(this, giftMsgContent);
    }
    
    /**
     * Group audio operation messages are forwarded unchanged.
     */
    @Override
    public void onGroupAudioOper(final GroupAudioOperMsgContentNew groupAudioOperMsgContentNew) {
        RoomMessageDispatcher.handleGroupAudioOper(this, groupAudioOperMsgContentNew);
    }
    
    /**
     * Heart sync messages reach handleHeartSync.
     */
    @Override
    public void onHeartSync(final RoomHeartSyncMsgContent roomHeartSyncMsgContent) {
        RoomMessageDispatcher.handleHeartSync(this, roomHeartSyncMsgContent);
    }
    
    /**
     * Join messages carry a boolean that is passed through unchanged.
     */
    @Override
    public void onJoinChatRoom(final JoinChatRoomMsgContent joinChatRoomMsgContent, final boolean b) {
        RoomMessageDispatcher.handleJoinChatRoom(this, joinChatRoomMsgContent, b);
    }
    
    /**
     * Leave messages go to handleLeaveChatRoom.
     */
    @Override
    public void onLeaveChatRoom(final LeaveChatRoomMsgContent leaveChatRoomMsgContent) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, leaveChatRoomMsgContent);
    }
    
    /**
     * Lucky number messages are forwarded unchanged.
     */
    @Override
    public void onLuckyNumber(final LuckyNumberMsgContent luckyNumberMsgContent) {
        RoomMessageDispatcher.handleLuckyNumber(this, luckyNumberMsgContent);
    }
    
    @Override
    public void onWellaNia(final WellaNiaWardMsgContent wellaNiaWardMsgContent) {
        RoomMessageDispatcher.handleWellaNia(this, wellaNiaWardMsgContent);
    }
    
    /**
     * Spin messages go to handleLuckySpin.
     */
    @Override
    public void onLuckySpin(final LuckeySpinMsgContent luckeySpinMsgContent) {
        RoomMessageDispatcher.handleLuckySpin(this, luckeySpinMsgContent);
    }
    
    /**
     * Notices that a room is frozen are forwarded.
     */
    @Override
    public void onRoomFrozen(final RoomFrozenMsgContent roomFrozenMsgContent) {
        RoomMessageDispatcher.handleRoomFrozen(this, roomFrozenMsgContent);
    }
    
    /**
     * Room info updates are forwarded.
     */
    @Override
    public void onRoomInfoUpdate(final RoomInfoUpdateMsgContent roomInfoUpdateMsgContent) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, roomInfoUpdateMsgContent);
    }
    
    @Override
    public void onTaskNotify(final TaskNotifyContentMsg taskNotifyContentMsg) {
        RoomMessageDispatcher.handleTaskNotify(this, taskNotifyContentMsg);
    }
    
    @Override
    public void onTaskSuccess(final TaskSuccessMsgContent taskSuccessMsgContent) {
        RoomMessageDispatcher.handleTaskSuccess(this, taskSuccessMsgContent);
    }
    
    /**
     * Role management messages reach handleUserRoleManager.
     */
    @Override
    public void onUserRoleManager(final RoomUserRoleManagerMsg roomUserRoleManagerMsg) {
        RoomMessageDispatcher.handleUserRoleManager(this, roomUserRoleManagerMsg);
    }
    
    /**
     * Both vote objects are forwarded in the order received.
     */
    @Override
    public void onVote(final VoteMsgContent voteMsgContent, final VoteMsgContentForm voteMsgContentForm) {
        RoomMessageDispatcher.handleVote(this, voteMsgContent, voteMsgContentForm);
    }
    
    @Override
    public void onVoteToOption(final VoteToOptionMsgContent voteToOptionMsgContent) {
        // Option votes have a handler of their own, apart from handleVote.
        RoomMessageDispatcher.handleVoteToOption(this, voteToOptionMsgContent);
    }
    
    @Override
    public void onWearSuccess(final WearSuccessMessage wearSuccessMessage) {
        // Wear success messages go to handleWearSuccess.
        RoomMessageDispatcher.handleWearSuccess(this, wearSuccessMessage);
    }
}
