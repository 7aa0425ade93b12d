/*
 * Runnable that reports a volume level for the local user: run passes myUserId, the stored volume
 * and the session's volume baseline, read at run time, to sendRemoteAudioVolume.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;

public final class LocalVolumeTask implements Runnable {
    public final LVRTCLive live;

    public final int volume;

    public LocalVolumeTask(LVRTCLive live, int volume) {
        this.live = live;
        this.volume = volume;
    }

    @Override
    public final void run() {
        LVRTCLive live = this.live;
        int volume = this.volume;
        live.sendRemoteAudioVolume(live.myUserId(), volume, live.getVolumeBaseLine());
    }
}
