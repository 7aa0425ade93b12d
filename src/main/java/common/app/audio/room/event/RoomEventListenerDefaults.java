package common.app.audio.room.event;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomUpdateEvent;

/**
 * Default handling of RoomEventListener callbacks for implementers that do not react to an event:
 * each one does nothing.
 */
public final class RoomEventListenerDefaults {

    private RoomEventListenerDefaults() {
    }

    public static void onMicModeChanged(RoomEventListener listener, RoomInfo.MicMode before, RoomInfo.MicMode after) {
    }

    public static void onLockChanged(RoomEventListener listener, boolean isLockedRoom) {
    }

    public static void onRoomTypeChanged(RoomEventListener listener, RoomInfo.RoomType before, RoomInfo.RoomType after,
        RoomUpdateEvent event) {
    }

    public static void onTimeChanged(RoomEventListener listener, long lastRoomModeTime) {
    }

    public static void onSeatChanged(RoomEventListener listener, int newIndex, int updateIndex) {
    }

    public static void onCountChanged(RoomEventListener listener, int userCount) {
    }

    public static void onUserJoined(RoomEventListener listener, SimpleUserInfo simpleUserInfo) {
    }

    public static void onBackgroundChanged(RoomEventListener listener, BackgroundThumbnailInfo info) {
    }
}
