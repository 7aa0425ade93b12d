/*
 * Runnable that adds a remote stream with an explicit width and height. It follows the same order
 * as the frame-based start: log, begin video, register the stream url when allowed, add the
 * stream, then possibly request a mix.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLiveCallback;

public final class RemoteStreamAddTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public final String streamId;

    public final int width;

    public final int height;

    public RemoteStreamAddTask(LVRTCLiveCallback owner, String streamId, int width, int height) {
        this.owner = owner;
        this.streamId = streamId;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        LVRTCLiveCallback owner = this.owner;
        String streamId = this.streamId;
        int width = this.width;
        int height = this.height;
        owner.live.liveLog("ready  start :  " + streamId);
        owner.live.remoteVideoBegin(streamId);
        // Room type 6 skips the url registration; otherwise the stream id is passed as both
        // arguments.
        if (owner.live.mRoomType != 6) {
            owner.live.remoteStreamUrl(streamId, streamId);
        }

        owner.live.remoteAdd(streamId, width, height);
        // The mix condition matches the frame-based start: a non-null id, not the preview id, and
        // a room type other than 6.
        if (streamId != null && !streamId.equals(owner.live.mRemotePreviewId) && owner.live.getRoomType() != 6) {
            owner.live.mixStreamRequest(0L, true);
        }

    }
}
