/*
 * Click handler for one history entry: it passes the entry's label as the keyword to the history
 * view's listener.
 */
package app.search;

import android.view.View;

import com.app.search.SearchHistoryView;
import app.model.sort.SortItem;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryView historyView;
    public final SortItem item;

    public SearchHistoryClickListener(SearchHistoryView searchHistoryView, SortItem item) {
        this.historyView = searchHistoryView;
        this.item = item;
    }

    public final void onClick(View view) {
        SearchHistoryView historyView = this.historyView;
        SortItem item = this.item;
        // The listener is read at click time, so setting or clearing it after binding takes
        // effect; with none set, the click is ignored.
        SearchHistoryCallback historyCallback = historyView.searchListener;
        if (historyCallback != null) {
            historyCallback.onSelect(item.label);
        }
    }
}
