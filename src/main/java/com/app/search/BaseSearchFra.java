/*
 * Shared base for the search result tabs. The constructor registers the fragment in the listener
 * list of the shared SearchPresenterHolder, so a keyword broadcast reaches every tab, and onDetach
 * removes it again. A keyword is stored when it arrives but loaded at once only if the tab is
 * visible and isSearchEnabled agrees. Otherwise the next setMenuVisibility(true) resets to page 1
 * with a full reload and loads it then.
 */
package com.app.search;

import com.app.audio.common.mvp.BasePresenterFra;

import app.search.SearchInputView;
import app.search.SearchPresenter;
import app.search.SearchPresenterHolder;
import app.search.SearchPresenterImpl;
import app.search.SearchResultView;

public abstract class BaseSearchFra extends BasePresenterFra<SearchPresenter> implements SearchInputView, SearchResultView {
    public int pageNum = 1;
    public boolean needReload = true;
    public String keyword;
    public boolean menuVisible;
    public SearchPresenterHolder searchModel;
    public int searchType;

    public BaseSearchFra(SearchPresenterHolder model, int type) {
        // Requests go through this fragment's own presenter; the holder's presenter only serves as
        // the listener list for keyword broadcasts.
        this.presenter = new SearchPresenterImpl();
        this.searchModel = model;
        model.presenter.addListener(this);
        searchType = type;
    }

    public void loadData() {
        this.presenter.requestSearch(needReload, keyword, pageNum, searchType);
    }

    public abstract boolean isSearchEnabled();

    @Override
    public void onKeywordInput(String keyword) {
        this.keyword = keyword;
        if (menuVisible && isSearchEnabled()) {
            loadData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.searchModel.presenter.removeListener(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
        if (menuVisible) {
            // Every time the tab is shown it restarts from the first page, replacing rather than
            // appending results.
            pageNum = 1;
            needReload = true;
            if (keyword != null) {
                loadData();
            }
        }
    }

    public SearchTabCallback tabCallback;

    public interface SearchTabCallback {
    }
}
