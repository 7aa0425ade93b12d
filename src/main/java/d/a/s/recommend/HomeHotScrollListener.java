/*
 * Tracks the scroll state of the hot-home list. When a list of at least ten items reaches the
 * bottom, it asks for the next recommend page. It also schedules reporting.
 */
package d.a.s.recommend;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.recommend.DefaultAdapter;
import com.app.audio.recommend.HomeHotFragment;
import com.app.live.boost.uplive.EmptyHolder;

public class HomeHotScrollListener extends RecyclerView.OnScrollListener {

    public final HomeHotFragment fragment;

    public HomeHotScrollListener(HomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        HomeHotFragment fragment = this.fragment;
        // The state is stored before the adapter check, so it stays current even when there is no
        // adapter.
        fragment.scrollState = newState;
        DefaultAdapter adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }

        int size = adapter.getItemCount();
        // For example, 9 items set the footer to END even at the bottom. With 10 or more items
        // scrolled to the bottom, the footer goes to NORMAL and loadRecommend(false) runs.
        final boolean canLoadMore = size >= 10 && fragment.isScrolledToBottom(recyclerView, newState);

        if (canLoadMore) {
            fragment.adapter.setLastStatus(EmptyHolder.Status.NORMAL);
            fragment.presenter.loadRecommend(false);
        } else {
            fragment.adapter.setLastStatus(EmptyHolder.Status.END);
        }

        // Reporting is allowed only once scrolling has stopped.
        boolean canReport = newState == RecyclerView.SCROLL_STATE_IDLE;
        fragment.scheduleReport(canReport);
    }
}
