/*
 * Runnable that reports a room disconnect through the owner's live session, using the fixed code
 * -10014, the session's current room id and an unknown reason code.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.app.rtcsdk.LVRTCLiveCallback;
import com.ralviria.recordlib.service.util.LVRTCCode;

import live.vcall.player.VcallAudiencePlayer;

public final class RoomDisconnectTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public RoomDisconnectTask(LVRTCLiveCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LVRTCLive live2 = this.owner.live;
        boolean playing = VcallAudiencePlayer.playing;
        live2.roomDisconnect(-10014, live2.mRoomId, LVRTCCode.UNKnown);
    }
}
