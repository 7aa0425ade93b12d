/*
 * Runnable that, through the callback owner's live session, begins video for that session's own
 * user id.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLiveCallback;

public final class RemoteVideoBeginTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public RemoteVideoBeginTask(LVRTCLiveCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.live.remoteVideoBegin(this.owner.live.myUserId());
    }
}
