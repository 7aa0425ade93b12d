package app.room.dialog;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

// No-op default implementations of the RoomEventListener callbacks.
public final class RoomStateNotifier {

    /**
     * Each method mirrors one RoomEventListener callback, takes the listener first, and ignores
     * all of its arguments.
     */
    public static void onSeatChanged(RoomEventListener listener, int newIndex, int updateIndex) {
    }

    public static void onUserJoined(RoomEventListener listener, SimpleUserInfo simpleUserInfo) {
    }

    public static void onBackgroundChanged(RoomEventListener listener, BackgroundThumbnailInfo info) {
    }

    public static void onLockChanged(RoomEventListener listener, boolean isLockedRoom) {
    }

    public static void onTimeChanged(RoomEventListener listener, long lastRoomModeTime) {
    }

    /**
     * Old and new values arrive as separate arguments so both can be compared; here neither is
     * used.
     */
    public static void onUserInfoChanged(RoomEventListener listener, RoomUserInfo before, RoomUserInfo after) {
    }

    public static void onMicModeChanged(RoomEventListener listener, RoomInfo.MicMode before, RoomInfo.MicMode after) {
    }

    /**
     * The event carries the RoomInfoUpdateReason behind the type change.
     */
    public static void onRoomTypeChanged(RoomEventListener listener,
                  RoomInfo.RoomType before,
                  RoomInfo.RoomType after,
                  RoomUpdateEvent event) {
    }

    public static void onCountChanged(RoomEventListener listener, int userCount) {
    }
}
