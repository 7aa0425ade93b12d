/*
 * A pull-to-refresh handler: unless a load is already running, it resets paging to the first page
 * and reloads notices; during a load the gesture does nothing.
 */
package app.notification.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.notification.RichNoticeSettingAct;

public class RichNoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RichNoticeSettingAct activity;

    public RichNoticeRefreshListener(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.loading) {
            activity.pageIndex = 1;
            activity.loadNotices();
        }
    }
}
