/*
 * Runnable that, when run, begins video on the live session for that session's own user id, taken
 * from myUserId.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;

public final class LocalVideoBeginTask implements Runnable {
    public final LVRTCLive live;

    public LocalVideoBeginTask(LVRTCLive live) {
        this.live = live;
    }

    @Override
    public final void run() {
        this.live.remoteVideoBegin(this.live.myUserId());
    }
}
