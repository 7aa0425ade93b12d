/*
 * Abstract presenter for a SearchResultView that issues paged searches and reports whether more
 * pages remain.
 */
package app.search;

import presenter.BasePresenter;

public abstract class SearchPresenter extends BasePresenter<SearchResultView> {
    public abstract boolean hasMore();

    public abstract void requestSearch(boolean reload, String keyword, int page, int type);
}
