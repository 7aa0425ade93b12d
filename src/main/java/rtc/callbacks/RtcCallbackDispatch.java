/*
 * Static hooks, one per event kind, that take an LVRTCCallback and the event data. All six have
 * empty bodies, so calling any of them has no effect on the callback.
 */
package rtc.callbacks;

import com.lanvitor.rtc.callback.LVRTCCallback;

// Empty default handlers for LVRTCCallback events.
public final class RtcCallbackDispatch {
    public static void notifyUserJoined(LVRTCCallback callback, String roomId, String userId) {
    }

    public static void notifyUserLeft(LVRTCCallback callback, String roomId, String userId) {
    }

    public static void notifyRoomMessage(LVRTCCallback callback, String senderId, String content) {
    }

    public static void notifyMicEnabled(LVRTCCallback callback, String userId, boolean enabled) {
    }

    public static void notifyErrorCode(LVRTCCallback callback, int errorCode) {
    }

    public static void notifyRoomEvent(LVRTCCallback callback) {
    }

}
