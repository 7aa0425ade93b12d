/*
 * Callbacks for changes to a room's state: mic mode, lock, room type, time, user info, seats, user
 * count, joins and background. Several of them pass both the before and after values so an
 * implementation can compare them.
 */
package app.room.dialog;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

public interface RoomEventListener {

    void onMicModeChanged(RoomInfo.MicMode before, RoomInfo.MicMode after);

    void onLockChanged(boolean isLockedRoom);

    /**
     * Along with the old and new room types, this passes a RoomUpdateEvent that carries the reason
     * for the update.
     */
    void onRoomTypeChanged(RoomInfo.RoomType before, RoomInfo.RoomType after, RoomUpdateEvent event);

    void onTimeChanged(long lastRoomModeTime);

    void onUserInfoChanged(RoomUserInfo before, RoomUserInfo after);

    void onSeatChanged(int newIndex, int updateIndex);

    void onCountChanged(int userCount);

    void onUserJoined(SimpleUserInfo simpleUserInfo);

    void onBackgroundChanged(BackgroundThumbnailInfo info);
}
