/*
 * Runnable that forwards a stream's video statistics to the session delegate as a playing tick.
 * The callback owner, report data, stream id and statistic are all captured at construction. run
 * reaches the delegate through owner.live and does nothing when the delegate is null.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLiveCallback;
import com.ralviria.recordlib.service.model.processor.VcallReportDataForOther;
import com.lanvitor.rtc.entity.LVVideoStatistic;

public final class PlayerTickTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public final VcallReportDataForOther reportData;

    public final String streamId;

    public final LVVideoStatistic statistic;

    public PlayerTickTask(LVRTCLiveCallback owner, VcallReportDataForOther reportData, String streamId, LVVideoStatistic statistic) {
        this.owner = owner;
        this.reportData = reportData;
        this.streamId = streamId;
        this.statistic = statistic;
    }

    @Override
    public final void run() {
        LVRTCLiveCallback owner = this.owner;
        VcallReportDataForOther reportData = this.reportData;
        String streamId = this.streamId;
        LVVideoStatistic statistic = this.statistic;
        // The bitrate in bits per second is widened to double, and the user id comes from the
        // report data rather than from streamId.
        if (owner.live.mDelegate != null) {
            owner.live.mDelegate.onPlayerPlayingTick(reportData.getBeamUserID(), streamId, (double) statistic.videoBitratebps);
        }

    }
}
