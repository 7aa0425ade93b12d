/*
 * Contract for loading one page of a list by its cursor.
 */
package app.feed.comment;

import presenter.Presenter;

public interface ListPresenter extends Presenter<ListPageView> {
    void loadPage(String lastId);
}
