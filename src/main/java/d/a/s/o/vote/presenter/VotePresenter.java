package d.a.s.o.vote.presenter;

import androidx.annotation.NonNull;

import app.audio.room.event.RoomEventListener;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.room.message.RoomMessageListener;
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

/**
 * Holds vote state for a room; both VoteView calls and incoming vote messages write into
 * voteContent.
 */
public class VotePresenter extends RoomPresenter implements VoteView, RoomMessageListener, RoomEventListener {
    public final VoteListenerList listeners = new VoteListenerList();

    private AnnouncementBoardStatus status = AnnouncementBoardStatus.Unfold;
    public VoteMsgContent voteContent = new VoteMsgContent();
    public VoteConfig board;
    public RequestParams optionStore = new RequestParams();
    public List<String> selectedOptions = new ArrayList<>();


    public VotePresenter() {
        board = new VoteConfig();
    }

    @Override
    public void setActInfo(VoteActInfo value) {
        // Writes into the current message object, so the next accepted onVote replaces this value.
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
        // Keeps the caller's list itself, not a copy, so later changes by the caller show here.
        this.selectedOptions = value;
    }

    @Override
    public void attachRoom(@NonNull RoomHost room) {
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
            return;
        }
        // A message with an equal time still replaces the held one; only strictly older ones are
        // dropped.
        voteContent = msgContent;
        // Keeps the board's activity info in step with the accepted message.
        board.activityInfo = voteContent.getVoteActInfo();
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
        // Replaces the whole board, so activity info set earlier by onVote is not carried over.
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
        // Like setActInfo, this is lost when a newer message replaces voteContent.
        if (null != voteContent)
        voteContent.setVoteUserInfoList(list);
    }

    @Override
    public VoteMsgContent getVoteContent() {
        return voteContent;
    }
}
