/*
 * Drives load-more for the recent list from RecyclerView scroll-state changes and sets the
 * adapter's footer status to match.
 */
package app.audio.followed.recent.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.followed.recent.RecentFragment;
import com.app.live.boost.uplive.EmptyHolder;

public class RecentScrollListener extends RecyclerView.OnScrollListener {
    public final RecentFragment recentFragment;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Every raw scroll state is stored in reportCount, including the idle state.
        this.recentFragment.reportCount = newState;
        if (this.recentFragment.adapter == null) {
            // Without an adapter the method returns before scheduleReport, so no report is
            // scheduled either.
            return;
        }
        int itemCount = this.recentFragment.adapter.getItemCount();
        // Load-more needs at least 10 items and a bottom position; for example, with 8 items the
        // footer shows END and no request is made.
        if (itemCount >= 10 && this.recentFragment.isScrolledToBottom(recyclerView, newState)) {
            this.recentFragment.adapter.setLastStatus(EmptyHolder.Status.NORMAL);
            // The footer is set to NORMAL before requestData runs, even if that call then finds no
            // more pages.
            this.recentFragment.presenter.requestData(false);
        } else {
            this.recentFragment.adapter.setLastStatus(EmptyHolder.Status.END);
        }

        // The report is scheduled with a flag telling whether scrolling has come to rest.
        this.recentFragment.scheduleReport(newState == RecyclerView.SCROLL_STATE_IDLE);
    }

    public RecentScrollListener(RecentFragment recentFragment) {
        this.recentFragment = recentFragment;

    }
}
