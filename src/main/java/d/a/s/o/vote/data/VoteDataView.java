/*
 * Callbacks through which the vote-data presenter hands history records and round details to its
 * view.
 */
package d.a.s.o.vote.data;

import presenter.PresenterView;
import app.vote.model.VoteDayGroup;
import app.vote.model.VoteItemList;

import java.util.List;

public interface VoteDataView extends PresenterView {
    void onRecordsLoaded(boolean isLoadMore, List<VoteDayGroup> data);

    void onDetailLoaded(VoteItemList data);
}
