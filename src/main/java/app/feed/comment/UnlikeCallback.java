/*
 * Handles the response to removing a like on one list item. The item is updated only when the
 * parsed type is 200, and the view is told about that position either way. It is the counterpart
 * of LikeCallback, which updates the item for any result.
 */
package app.feed.comment;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikeModel;

import feed.FeedJsonParser;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

public class UnlikeCallback implements ResultCallback {
    public final FeedListPresenter presenter;
    public final PelsaRiaItemModel item;
    public final int position;

    public UnlikeCallback(FeedListPresenter presenter, PelsaRiaItemModel item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Object body) {
        if (presenter.view != null) {
            TypedRecord<PelsaRiaLikeModel> results = FeedJsonParser.parseLikeListResponse((String) body);
            // Applied only when the server removed the like. For example, "4" becomes "3". A
            // non-numeric count makes parseInt throw.
            if (results.type == 200) {
                item.setIsLiked(0);
                item.setLikeCount(String.valueOf(Integer.parseInt(item.getLikeCount()) - 1));
            }
            // Also called on failure, so the view receives the failed result with the item
            // unchanged.
            presenter.view.onFeedItemChanged(results, item, position);
        }
    }
}
