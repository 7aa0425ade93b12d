/*
 * Loads the next page of room results when the list is scrolled to its end, as long as the adapter
 * exists and the presenter reports more pages.
 */
package app.search;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.search.SearchRoomFra;
import app.common.helper.AppUtils;

public class SearchRoomScrollListener extends RecyclerView.OnScrollListener {
    public final SearchRoomFra fragment;

    public SearchRoomScrollListener(SearchRoomFra searchRoomFra) {
        this.fragment = searchRoomFra;
    }

    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.fragment.adapter != null && this.fragment.presenter.hasMore() && AppUtils.isListAtEnd(recyclerView, newState)) {
            // needReload is cleared and pageNum advanced before loadData is called.
            this.fragment.needReload = false;
            this.fragment.pageNum++;
            this.fragment.loadData();
        }
    }
}
