/*
 * Callbacks for actions on one feed item: removal, detail load, like and delete. Each result
 * arrives as a TypedRecord, some with the affected item model.
 */
package app.feed.comment;

import presenter.PresenterView;
import app.model.holder.TypedRecord;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

public interface FeedItemView extends PresenterView {
    void onFeedRemoved(TypedRecord removeRecord, PelsaRiaItemModel model);
    void onFeedDetailLoaded(TypedRecord<PelsaRiaItemModel> data);
    void onFeedLiked(TypedRecord likeRecord, PelsaRiaItemModel model);
    void onFeedDeleted(TypedRecord record);
}
