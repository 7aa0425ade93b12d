/*
 * Runnable that brings up a remote stream once its first frame is known. It logs, begins video,
 * and adds the stream sized from the frame's width and height, then may request a stream mix.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.ralviria.recordlib.service.model.frame.I420Frame;

import java.util.Objects;

public final class RemoteStartTask implements Runnable {
    public final LVRTCLive live;

    public final String streamId;

    public final I420Frame frame;

    public RemoteStartTask(LVRTCLive live, String streamId, I420Frame frame) {
        this.live = live;
        this.streamId = streamId;
        this.frame = frame;
    }

    @Override
    public final void run() {
        LVRTCLive live = this.live;
        String streamId = this.streamId;
        I420Frame frame = this.frame;
        // Fails fast with a NullPointerException if live is null, before anything is logged.
        Objects.requireNonNull(live);
        live.liveLog("ready  start :  " + streamId);
        live.remoteVideoBegin(streamId);
        live.remoteAdd(streamId, frame.width(), frame.height());
        // A mix is requested only for a non-null stream that is not the remote preview and only
        // when the room type is not 6.
        if (streamId != null && !streamId.equals(live.mRemotePreviewId) && live.getRoomType() != 6) {
            live.mixStreamRequest(0L, true);
        }

    }
}
