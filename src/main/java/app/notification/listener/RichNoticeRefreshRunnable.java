/*
 * Starts a refresh from code by showing the spinner and then reloading from page 1, unless a load
 * is already in progress.
 */
package app.notification.listener;

import com.app.notification.RichNoticeSettingAct;

public class RichNoticeRefreshRunnable implements Runnable {
    public final RichNoticeSettingAct activity;

    public RichNoticeRefreshRunnable(RichNoticeSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The spinner is turned on even when the loading check below skips the reload.
        activity.refreshLayout.setRefreshing(true);
        if (!activity.loading) {
            activity.pageIndex = 1;
            activity.loadNotices();
        }
    }
}
