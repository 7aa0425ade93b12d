/*
 * Holds the FeedView that FeedListCallback, LikeCallback, UnlikeCallback and ReplyCallback report
 * to.
 */
package app.feed.comment;

import presenter.BasePresenter;
import presenter.Presenter;

public class FeedListPresenter extends BasePresenter<FeedView> implements Presenter<FeedView> {

    public FeedListPresenter(FeedView view) {
        this.view = view;
    }
}
