/*
 * Carries the reload flag of one search request and forwards its result to the presenter's
 * main-thread handler as a SearchResultRunnable, so the view is updated on that thread.
 */
package app.search;

import feed.ResultCallback;

public class SearchResultCallback implements ResultCallback {
    public final boolean needReload;
    public final SearchPresenterImpl presenter;

    public SearchResultCallback(SearchPresenterImpl presenter, boolean needReload) {
        this.presenter = presenter;
        this.needReload = needReload;
    }

    public void onResult(int result, Object resultData) {
        this.presenter.handler.post(new SearchResultRunnable(this, result, resultData));
    }
}
