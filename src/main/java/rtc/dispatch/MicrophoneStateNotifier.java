/*
 * Runnable that reports one user's microphone enabled state to the engine's live room callback, on
 * whichever thread runs it.
 */
package rtc.dispatch;

import com.lanvitor.rtc.LVRTCEngine;
import com.lanvitor.rtc.callback.LVRTCCallback;

public final class MicrophoneStateNotifier implements Runnable {
    public final LVRTCEngine.LVEventListenerImpl listener;
    public final String userId;
    public final boolean enabled;

    @Override
    public final void run() {
        // The callback is read once, at run time. One registered after construction still gets the
        // event, and a null callback is skipped.
        LVRTCCallback callback = listener.this$0.mLiveRoomCallback;
        if (callback != null) {
            callback.onMicphoneEnabled(userId, enabled);
        }
    }

    public MicrophoneStateNotifier(LVRTCEngine.LVEventListenerImpl listener, String userId, boolean enabled) {
        super();
        this.listener = listener;
        this.userId = userId;
        this.enabled = enabled;
    }
}
