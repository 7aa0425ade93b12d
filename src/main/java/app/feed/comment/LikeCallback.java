/*
 * Applies a like to one list item: it parses the like response, raises the item's count, sets its
 * liked flag, and tells the presenter's view which position changed.
 */
package app.feed.comment;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikeModel;

import feed.FeedJsonParser;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

public class LikeCallback implements ResultCallback {
    public final FeedListPresenter presenter;
    public final PelsaRiaItemModel item;
    public final int position;

    public LikeCallback(FeedListPresenter presenter, PelsaRiaItemModel item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, Object body) {
        if (presenter.view != null) {
            TypedRecord<PelsaRiaLikeModel> results = FeedJsonParser.parseLikeListResponse((String) body);
            // Runs for any parsed result type. For example, "12" becomes "13", and the count must
            // parse as an integer.
            item.setLikeCount(String.valueOf(Integer.parseInt(item.getLikeCount()) + 1));
            item.setIsLiked(1);
            presenter.view.onFeedItemChanged(results, item, position);
        }
    }
}
