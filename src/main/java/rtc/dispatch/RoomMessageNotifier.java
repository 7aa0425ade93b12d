/*
 * Runnable that delivers a room message's sender id and content to the engine's live room
 * callback, on whichever thread runs it.
 */
package rtc.dispatch;

import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCCallback;

public final class RoomMessageNotifier implements Runnable {
    public final LVRTCEngine.LVEventListenerImpl listener;
    public final String senderId;
    public final String content;

    @Override
    public final void run() {
        // The callback is read once, at run time. One registered after construction still gets the
        // message, and a null callback drops it.
        LVRTCCallback callback = listener.this$0.mLiveRoomCallback;
        if (callback != null) {
            callback.onReceiveRoomMessage(senderId, content);
        }
    }

    public RoomMessageNotifier(LVRTCEngine.LVEventListenerImpl listener, String senderId, String content) {
        super();
        this.listener = listener;
        this.senderId = senderId;
        this.content = content;
    }
}
