/*
 * Runnable that delivers a captured error code to the engine's live room callback. The callback is
 * looked up at run time, and delivery is skipped when it is null.
 */
package rtc.dispatch;

import com.lanvitor.rtc.LVRTCEngine;

public final class ErrorNotifier implements Runnable {
    public final LVRTCEngine.LVEventListenerImpl listener;
    public final int errorCode;

    @Override
    public final void run() {
        if (listener.this$0.mLiveRoomCallback != null) {
            listener.this$0.mLiveRoomCallback.onError(errorCode);
        }
    }

    public ErrorNotifier(LVRTCEngine.LVEventListenerImpl listener, int errorCode) {
        super();
        this.listener = listener;
        this.errorCode = errorCode;
    }
}
