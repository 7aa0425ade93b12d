/*
 * Runnable that sends the session delegate a playing tick with a zero bitrate for the user and
 * stream named in the report data. The delegate is read when run executes, and the call is skipped
 * if the delegate is null.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.ralviria.recordlib.service.model.processor.VcallReportDataForOther;

import app.ui.placeholder.EmptyPlaceholder;

public final class ReportCallbackTask implements Runnable {
    public final LVRTCLive live;

    public final VcallReportDataForOther reportData;

    public EmptyPlaceholder pending;

    public ReportCallbackTask(LVRTCLive live, VcallReportDataForOther reportData) {
        this.live = live;
        this.reportData = reportData;
    }

    @Override
    public final void run() {
        LVRTCLive live = this.live;
        VcallReportDataForOther reportData = this.reportData;
        if (live.mDelegate != null) {
            live.mDelegate.onPlayerPlayingTick(reportData.getBeamUserID(), reportData.getStreamID(), 0.0);
        }

    }
}
