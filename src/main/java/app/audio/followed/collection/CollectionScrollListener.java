/*
 * Records the fragment's scroll state, loads the next page once the list is scrolled to its
 * bottom, and schedules reporting for each change of scroll state.
 */
package app.audio.followed.collection;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.followed.collection.CollectionFragment;
import com.app.live.boost.uplive.EmptyHolder;

public class CollectionScrollListener extends RecyclerView.OnScrollListener {
    public final CollectionFragment fragment;

    public CollectionScrollListener(CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        this.fragment.scrollState = i;
        // Paging starts only when the adapter holds at least 10 items, so shorter lists never load
        // more from scrolling.
        if (this.fragment.adapter != null && this.fragment.adapter.getItemCount() >= 10) {
            if (this.fragment.isScrolledToBottom(recyclerView, i)) {
                // The footer status is reset to NORMAL and the whole adapter redrawn before the
                // next page is requested.
                this.fragment.adapter.setLastStatus(EmptyHolder.Status.NORMAL);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.presenter.loadData(false);
            }
        }
        // Passes true only when the new state is 0, RecyclerView's idle state.
        this.fragment.scheduleReport(i == 0);
    }
}
