/*
 * Presenter contract for acting on one feed item: like, unlike, load its detail or report it, with
 * results reported to a FeedItemView.
 */
package app.feed.comment;

import presenter.Presenter;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

public interface FeedPresenter extends Presenter<FeedItemView> {
    void unlikeFeed(PelsaRiaItemModel item);
    void loadFeedDetail(String feedId);
    void likeFeed(final PelsaRiaItemModel item);
    void reportFeed(final String uid, final String feedId);
}
