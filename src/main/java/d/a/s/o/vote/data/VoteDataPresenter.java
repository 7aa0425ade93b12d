/*
 * Declares the two vote-history fetch operations a presenter bound to VoteDataView must provide.
 */
package d.a.s.o.vote.data;

import presenter.BasePresenter;

public abstract class VoteDataPresenter extends BasePresenter<VoteDataView> {
    public abstract void fetchRecords(boolean isLoadMore, String userId, String roomId, int page);

    public abstract void fetchDetail(String userId,String roomId, int voteId, int roundId);
}
