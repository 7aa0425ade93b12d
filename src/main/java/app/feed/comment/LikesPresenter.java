/*
 * Presenter contract for paging through the users who liked a feed.
 */
package app.feed.comment;

import presenter.Presenter;

public interface LikesPresenter extends Presenter<LikesView> {
    void loadLikes(String feedId, String lastId);
}
