/*
 * Callbacks for a feed list screen: a loaded page of items, and results keyed by list position
 * when an item changes or is updated.
 */
package app.feed.comment;

import presenter.PresenterView;
import app.model.holder.TypedRecord;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

import java.util.List;

public interface FeedView extends PresenterView {
    void onFeedLoaded(TypedRecord<List<PelsaRiaItemModel>> data);
    void onFeedItemChanged(TypedRecord data, PelsaRiaItemModel item, int position);
    void onItemUpdated(int position, String feedId, TypedRecord data);
}
