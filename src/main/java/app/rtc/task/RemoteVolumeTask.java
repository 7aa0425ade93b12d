/*
 * Runnable that forwards a volume level for a given remote stream to the owner's live session. It
 * pairs the level with the volume baseline, which is read from the session at run time rather than
 * at construction.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.app.rtcsdk.LVRTCLiveCallback;

public final class RemoteVolumeTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public final String streamId;

    public final int volume;

    public RemoteVolumeTask(LVRTCLiveCallback owner, String streamId, int volume) {
        this.owner = owner;
        this.streamId = streamId;
        this.volume = volume;
    }

    @Override
    public final void run() {
        LVRTCLiveCallback owner = this.owner;
        String streamId = this.streamId;
        int volume = this.volume;
        LVRTCLive live = owner.live;
        live.sendRemoteAudioVolume(streamId, volume, live.getVolumeBaseLine());
    }
}
