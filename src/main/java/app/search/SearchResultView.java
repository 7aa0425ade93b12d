/*
 * Presenter view that shows a page of search results or a load error.
 */
package app.search;

import presenter.PresenterView;

public interface SearchResultView extends PresenterView {
    void showLoadError();

    void showSearchResult(boolean reload, SearchResultData searchResultData);
}
