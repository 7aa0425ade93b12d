package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.ralviria.recordlib.service.model.processor.VcallReportDataForOther;

import app.ui.placeholder.EmptyPlaceholder;

import java.util.Objects;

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
        EmptyPlaceholder pending = this.pending;
        if (live.mDelegate != null) {
            reportData.getBeamUserID();
            reportData.getStreamID();
            // pending is never assigned, so reaching this point always throws
            Objects.requireNonNull(pending);
            throw null;
        }

    }
}
