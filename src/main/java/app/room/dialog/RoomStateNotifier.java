/*
 * Static helpers that mirror each RoomEventListener callback, taking the listener plus that
 * callback's arguments. Every body is empty, so none of them calls the listener and each call has
 * no effect.
 */
package app.room.dialog;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

// No-op default implementations of the RoomEventListener callbacks.
public final class RoomStateNotifier {

    public static void notifySeatChanged(RoomEventListener listener, int newIndex, int updateIndex) {
    }

    public static void notifyUserJoined(RoomEventListener listener, SimpleUserInfo simpleUserInfo) {
    }

    public static void notifyBackgroundChanged(RoomEventListener listener, BackgroundThumbnailInfo info) {
    }

    public static void notifyLockChanged(RoomEventListener listener, boolean isLockedRoom) {
    }

    public static void notifyTimeChanged(RoomEventListener listener, long lastRoomModeTime) {
    }

    public static void notifyUserInfoChanged(RoomEventListener listener, RoomUserInfo before, RoomUserInfo after) {
    }

    public static void notifyMicModeChanged(RoomEventListener listener, RoomInfo.MicMode before, RoomInfo.MicMode after) {
    }

    /**
     * Like the listener's onRoomTypeChanged, this takes the old and new room types plus a
     * RoomUpdateEvent, but it does nothing with any of them.
     */
    public static void notifyRoomTypeChanged(RoomEventListener listener,
                  RoomInfo.RoomType before,
                  RoomInfo.RoomType after,
                  RoomUpdateEvent event) {
    }

    public static void notifyCountChanged(RoomEventListener listener, int userCount) {
    }
}
