/*
 * Runnable that clears the session's isReport flag and then, if pull report data exists, records
 * the number of streams currently being played.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.ralviria.recordlib.service.model.processor.VcallReportPullData;

public final class ReportPullTask implements Runnable {
    public final LVRTCLive live;

    public ReportPullTask(LVRTCLive live) {
        this.live = live;
    }

    @Override
    public final void run() {
        // The flag is cleared first, so it is reset even when there is no pull report data.
        this.live.isReport.set(false);
        VcallReportPullData vcallReportPullData = this.live.vcallReportPullData;
        if (vcallReportPullData != null) {
            vcallReportPullData.setPulledStreamCount(this.live.getPlayRealNum());
        }
    }
}
