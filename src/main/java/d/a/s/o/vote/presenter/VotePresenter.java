/*
 * Holds a room's vote-board state, namely the latest vote message, board config, option store and
 * selected options, and exposes it through VoteView. onVote keeps only the newest vote message by
 * time and copies its activity info onto the board, while setActInfo and setVoteUsers write into
 * whichever message is held. Most other message callbacks forward to a matching static
 * RoomMessageDispatcher handler, passing this presenter with the message. Listener registration
 * only fills and empties the listener list.
 */
package d.a.s.o.vote.presenter;

import androidx.annotation.NonNull;

import app.audio.room.event.RoomEventListener;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.room.message.RoomMessageListener;
import app.room.message.RoomMessageDispatcher;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundMsgContent;
import com.app.audio.room.max.presenter.beam.request.GroupAudioOperMsgContentNew;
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
import com.live.immsgmodel.WearSuccessMessage;
import app.vote.parser.VoteConfig;
import app.vote.request.RequestParams;

import com.app.audio.room.vote.common.AnnouncementBoardStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.live.immsgmodel.TaskSuccessMsgContent;

import java.util.ArrayList;
import java.util.List;

public class VotePresenter extends RoomPresenter implements VoteView, RoomMessageListener, RoomEventListener {
    /**
     * Filled and emptied only by addListener and removeListener.
     */
    public final VoteListenerList listeners = new VoteListenerList();

    private AnnouncementBoardStatus status = AnnouncementBoardStatus.Unfold;
    /**
     * Starts as an empty message so setActInfo and setVoteUsers have a target before the first
     * onVote; onVote can replace it with null, after which both do nothing.
     */
    public VoteMsgContent voteContent = new VoteMsgContent();
    /**
     * Created in the constructor and replaceable through setBoard; onVote writes activityInfo into
     * whichever instance is current.
     */
    public VoteConfig board;
    public RequestParams optionStore = new RequestParams();
    /**
     * setSelectedOptions stores the caller's list itself, so later changes the caller makes to
     * that list show through getSelectedOptions.
     */
    public List<String> selectedOptions = new ArrayList<>();


    public VotePresenter() {
        board = new VoteConfig();
    }

    @Override
    public void setActInfo(VoteActInfo value) {
        // With no held message the info is simply dropped.
        if (null != voteContent) {
            voteContent.setVoteActInfo(value);
        }
    }

    @Override
    public VoteConfig getBoard() {
        return board;
    }

    @Override
    public void setSelectedOptions(List<String> value) {
        this.selectedOptions = value;
    }

    @Override
    public void attachRoom(@NonNull RoomHost room) {
        // Overwrites the inherited room field, so a later attach replaces the earlier host.
        this.room = room;
    }

    @Override
    public RequestParams getOptionStore() {
        return optionStore;
    }

    @Override
    public void onVote(VoteMsgContent msgContent, VoteMsgContentForm voteMsgContentForm) {
        // Ignore messages older than the one already held
        if (null != voteContent && null != msgContent && msgContent.getTime() < voteContent.getTime()) {
            // Strict less-than: with a held time of 100, an incoming 90 is ignored but another 100
            // is accepted, so equal timestamps replace the held message.
            return;
        }
        // A null msgContent passes the check above and clears the held message.
        voteContent = msgContent;
        // Keeps the board's activity info in step with the accepted message, or clears it when
        // that message is null.
        board.activityInfo = null != voteContent ? voteContent.getVoteActInfo() : null;
    }

    @Override
    public void addListener(VoteEventListener listener) {
        listeners.addListener(listener);
    }

    @Override
    public void removeListener(VoteEventListener listener) {
        listeners.removeListener(listener);
    }

    @Override
    public void setBoard(VoteConfig board) {
        // The new board only receives activity info at the next accepted onVote; its current
        // activityInfo is left as given.
        this.board = board;
    }

    @Override
    public void onAnnouncementStatus(AnnouncementBoardStatus _status) {
    }

    /**
     * Task results do not concern the vote board.
     */
    @Override
    public void onTaskSuccess(TaskSuccessMsgContent content) {
    }

    @Override
    public List<String> getSelectedOptions() {
        return selectedOptions;
    }

    @Override
    public void setVoteUsers(List<VoteItemInfo> list) {
        // The list goes into the held message only and is not carried over to a newer message that
        // onVote later accepts.
        if (null != voteContent)
        voteContent.setVoteUserInfoList(list);
    }

    @Override
    public VoteMsgContent getVoteContent() {
        // Returns the held message itself, which is null after onVote accepted a null message.
        return voteContent;
    }

    @Override
    public void onGift(GiftMsgContent msg) {
        // Like the handlers below, hands this presenter and the message to RoomMessageDispatcher;
        // no vote state changes here.
        RoomMessageDispatcher.handleGift(this, msg);
    }

    @Override
    public void onAmbientSound(AmbientSoundMsgContent content) {
        RoomMessageDispatcher.handleAmbientSound(this, content);
    }

    @Override
    public void onAudioInteract(AudioInteractMsgContent msg) {
        RoomMessageDispatcher.handleAudioInteract(this, msg);
    }

    @Override
    public void onGarteVia(LMGarteViaMsgContent msg) {
        RoomMessageDispatcher.handleGarteVia(this, msg);
    }

    @Override
    public void onLuckyNumber(LuckyNumberMsgContent msg) {
        RoomMessageDispatcher.handleLuckyNumber(this, msg);
    }

    @Override
    public void onMarquee(LiveMarqueeMsgContent msg) {
        RoomMessageDispatcher.handleMarquee(this, msg);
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
    public void onRoomInfoUpdate(RoomInfoUpdateMsgContent msg) {
        RoomMessageDispatcher.handleRoomInfoUpdate(this, msg);
    }

    @Override
    public void onUserRoleManager(RoomUserRoleManagerMsg msg) {
        RoomMessageDispatcher.handleUserRoleManager(this, msg);
    }

    @Override
    public void onTaskNotify(TaskNotifyContentMsg msg) {
        RoomMessageDispatcher.handleTaskNotify(this, msg);
    }

    @Override
    public void onVoteToOption(VoteToOptionMsgContent content) {
        // Vote-option messages also go through the dispatcher rather than updating voteContent in
        // this class.
        RoomMessageDispatcher.handleVoteToOption(this, content);
    }

    @Override
    public void onWearSuccess(WearSuccessMessage msg) {
        RoomMessageDispatcher.handleWearSuccess(this, msg);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContentNew msg) {
        RoomMessageDispatcher.handleGroupAudioOper(this, msg);
    }

    @Override
    public void onChatImage(ChatImageContent msg) {
        RoomMessageDispatcher.handleChatImage(this, msg);
    }

    @Override
    public void onChatMessageWithFlag(ChatMsgContent msg, boolean flag) {
        // The flag is passed through unchanged.
        RoomMessageDispatcher.handleChatMessageWithFlag(this, msg, flag);
    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent msg, boolean flag) {
        RoomMessageDispatcher.handleJoinChatRoom(this, msg, flag);
    }

    @Override
    public void onLeaveChatRoom(LeaveChatRoomMsgContent msg) {
        RoomMessageDispatcher.handleLeaveChatRoom(this, msg);
    }

    @Override
    public void onAuthApplyMic(RoomAuthApplyMicMsgContent msg) {
        RoomMessageDispatcher.handleAuthApplyMic(this, msg);
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent msg) {
        RoomMessageDispatcher.handleAuthOperate(this, msg);
    }

    @Override
    public void onChatMessage(ChatMsgContent msg) {
        RoomMessageDispatcher.handleChatMessage(this, msg);
    }

    @Override
    public void onHeartSync(RoomHeartSyncMsgContent msg) {
        // Heartbeat sync is forwarded as-is without touching vote state.
        RoomMessageDispatcher.handleHeartSync(this, msg);
    }

    @Override
    public void onChatFollow(ChatFollowMsg msg) {
        RoomMessageDispatcher.handleChatFollow(this, msg);
    }

    @Override
    public void onRoomFrozen(RoomFrozenMsgContent msg) {
        RoomMessageDispatcher.handleRoomFrozen(this, msg);
    }
}
