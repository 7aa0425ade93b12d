/*
 * Pages the history list. When a scroll state change finds the list at its end, it refreshes the
 * adapter, advances the fragment's page counter and asks the fragment to load again.
 */
package app.audience.tab.history;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.history.HistoryAudienceListFra;

import app.common.helper.AppUtils;

public class HistoryScrollListener extends RecyclerView.OnScrollListener{

    public final HistoryAudienceListFra fragment;

    public HistoryScrollListener(HistoryAudienceListFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // No paging starts until the fragment has an adapter and still reports more data.
        if (fragment.adapter != null && fragment.hasMore) {
            if (AppUtils.isListAtEnd(recyclerView, newState)) {
                fragment.adapter.notifyDataSetChanged();
                fragment.page++;
                fragment.loadData();
            }
        }
    }
}
