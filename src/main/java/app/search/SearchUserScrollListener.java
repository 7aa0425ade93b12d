/*
 * Loads the next page of user results once the list reaches its end, provided the adapter exists
 * and the presenter reports more pages.
 */
package app.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.search.SearchUserFra;
import app.common.helper.AppUtils;

public class SearchUserScrollListener extends RecyclerView.OnScrollListener {
    public final SearchUserFra fragment;

    public SearchUserScrollListener(SearchUserFra searchUserFra) {
        this.fragment = searchUserFra;
    }

    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.fragment.adapter != null && this.fragment.presenter.hasMore() && AppUtils.isListAtEnd(recyclerView, newState)) {
            // pageNum and needReload are both updated before loadData is called; the room listener
            // sets them in the opposite order, but there too both are set first.
            this.fragment.pageNum++;
            this.fragment.needReload = false;
            this.fragment.loadData();
        }
    }
}
