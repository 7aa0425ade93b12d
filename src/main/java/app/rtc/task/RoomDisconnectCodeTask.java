/*
 * Runnable that reports a room disconnect through the owner's live session, using the code
 * captured at construction, the session's current room id and an unknown reason code.
 */
package app.rtc.task;

import com.app.rtcsdk.LVRTCLive;
import com.app.rtcsdk.LVRTCLiveCallback;
import com.ralviria.recordlib.service.util.LVRTCCode;

public final class RoomDisconnectCodeTask implements Runnable {
    public final LVRTCLiveCallback owner;

    public final int code;

    public RoomDisconnectCodeTask(LVRTCLiveCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        LVRTCLiveCallback owner = this.owner;
        int code = this.code;
        LVRTCLive live = owner.live;
        live.roomDisconnect(code, live.mRoomId, LVRTCCode.UNKnown);
    }
}
