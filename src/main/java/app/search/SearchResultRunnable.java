/*
 * Delivers one search reply on the main thread. On success it stores the has-more flag on the
 * presenter and shows the results; for any other code it shows a load error.
 */
package app.search;

import presenter.PresenterView;

public class SearchResultRunnable implements Runnable {
    public final SearchResultCallback callback;
    public final int code;
    public final Object data;

    public SearchResultRunnable(SearchResultCallback callback, int code, Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    public void run() {
        // Code 1 is the success value; data must then be a SearchResultData for the cast to hold.
        if (this.code == 1) {
            SearchResultData resultData = (SearchResultData) this.data;
            // hasMore is updated even when the view has already been detached.
            this.callback.presenter.hasMore = resultData.hasMore;
            if (this.callback.presenter.view != null) {
                this.callback.presenter.view.showSearchResult(this.callback.needReload, resultData);
                return;
            }
            return;
        }
        PresenterView view = this.callback.presenter.view;
        if (view != null) {
            ((SearchResultView) view).showLoadError();
        }
    }
}
