/*
 * Runnable that ends video for one stream by passing the stream id captured at construction to the
 * owner's live session's remoteVideoEnd.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLiveCallback;

public final class RemoteVideoEndTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public final String streamId;

    public RemoteVideoEndTask(LVRTCLiveCallback owner, String streamId) {
        this.owner = owner;
        this.streamId = streamId;
    }

    @Override
    public final void run() {
        LVRTCLiveCallback owner = this.owner;
        String streamId = this.streamId;
        owner.live.remoteVideoEnd(streamId);
    }
}
