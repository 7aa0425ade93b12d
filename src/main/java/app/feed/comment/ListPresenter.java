package app.feed.comment;

import presenter.Presenter;

/**
 * Loads one page. lastId marks where the next page starts.
 */
public interface ListPresenter extends Presenter<ListView2> {
    void loadPage(String lastId);
}
