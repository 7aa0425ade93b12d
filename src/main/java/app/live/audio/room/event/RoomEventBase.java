package app.live.audio.room.event;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.audio.callback.BeamSeatList;
import app.room.dialog.RoomEventListener;

/**
 * Keeps the room's RoomEventListeners and hands each room change to every one of them, in the
 * order they were added. addUserInfoListener and addListener add to the same list.
 */
public class RoomEventBase extends BeamSeatList<RoomEventListener> {

    public void addUserInfoListener(RoomEventListener listener) {
        addListener(listener);
    }

    public void removeUserInfoListener(RoomEventListener listener) {
        removeListener(listener);
    }

    public void handleMicModeChanged(RoomInfo.MicMode before, RoomInfo.MicMode after) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onMicModeChanged(before, after);
        }
    }

    public void handleLockChanged(boolean isLockedRoom) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onLockChanged(isLockedRoom);
        }
    }

    public void handleTimeChanged(long lastRoomModeTime) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onTimeChanged(lastRoomModeTime);
        }
    }

    public void handleUserInfoChanged(RoomUserInfo before, RoomUserInfo after) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onUserInfoChanged(before, after);
        }
    }

    public void handleSeatChanged(int newIndex, int updateIndex) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onSeatChanged(newIndex, updateIndex);
        }
    }

    public void handleCountChanged(int userCount) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onCountChanged(userCount);
        }
    }

    public void handleUserJoined(SimpleUserInfo simpleUserInfo) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onUserJoined(simpleUserInfo);
        }
    }

    public void handleBackgroundChanged(BackgroundThumbnailInfo info) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onBackgroundChanged(info);
        }
    }
}
