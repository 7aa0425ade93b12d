/*
 * Vote-board state operations that VotePresenter implements: reading and replacing the board,
 * options, held vote message and voter list, plus listener registration.
 */
package d.a.s.o.vote.presenter;

import app.vote.parser.VoteConfig;
import app.vote.request.RequestParams;
import com.app.audio.room.vote.common.AnnouncementBoardStatus;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.msg.VoteMsgContent;

import java.util.List;

public interface VoteView {
    /**
     * 更新数据
     */
    void setActInfo(VoteActInfo vic);

    VoteConfig getBoard();

    /**
     * VotePresenter keeps the given list itself rather than a copy.
     */
    void setSelectedOptions(List<String> options);

    RequestParams getOptionStore();

    void addListener(VoteEventListener listener);

    void removeListener(VoteEventListener listener);

    void setBoard(VoteConfig votePresenterBoard);

    void onAnnouncementStatus(AnnouncementBoardStatus status);

    List<String> getSelectedOptions();

    /**
     * Has no effect in VotePresenter while no vote message is held.
     */
    void setVoteUsers(List<VoteItemInfo> list);

    VoteMsgContent getVoteContent();
}
