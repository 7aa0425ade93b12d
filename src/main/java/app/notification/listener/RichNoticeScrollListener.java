/*
 * Loads the next page of rich notices once scrolling stops with the last item visible. It does so
 * only while the activity reports more pages and no load in progress. Unlike a refresh, pageIndex
 * is left as is, so loading continues from the current page.
 */
package app.notification.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.notification.RichNoticeSettingAct;

public class RichNoticeScrollListener extends RecyclerView.OnScrollListener {
    public final RichNoticeSettingAct activity;

    public RichNoticeScrollListener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checking only in the idle state triggers at most one load per scroll gesture instead of
        // one per scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();

            // With 20 items, seeing position 19 triggers loading. An empty list gives NO_POSITION
            // (-1), which also equals 0 - 1, so the first check keeps it from matching.
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                    lastVisibleItemPosition == totalItemCount - 1) {
                if (activity.hasMore && !activity.loading) {
                    activity.showLoadingDefault();
                    activity.loadNotices();
                }
            }
        }
    }
}
