/*
 * Logs a fixed refresh message and, when the owning refresh manager's enabled flag is set, posts
 * event 102 through the event center singleton.
 */
package app.chance;

import com.ralviria.recordlib.service.util.LogHelper;

import java.util.Objects;

import app.common.helper.CommonHelper;

public class RefreshTask implements Runnable {
    public final RefreshManager fromPage;

    public RefreshTask(RefreshManager refreshManager) {
        this.fromPage = refreshManager;
    }

    @Override
    public void run() {
        StringBuilder builder = CommonHelper.builderOfString("startLeaveReturnRefresh run mFromPage = ");
        Objects.requireNonNull(this.fromPage);
        LogHelper.d("RefreshManager", builder.append("HomePageFra").toString());
        // The flag is read when the task runs, not when it is created, so a manager disabled in
        // between posts nothing.
        if (this.fromPage.enabled) {
            EventCenter notifier = EventCenter.getInstance();
            notifier.post(0, 102, null);
        }
    }
}
