/*
 * Receives core room events and passes them on to the room's data manager, its page and its
 * listeners. Room type changes are handled here in a fixed order: the new type is stored on the
 * manager, then the listener collection is told, then the page, and finally each listener's
 * onRoomTypeUpdated. Every other event is forwarded, together with this bridge, to a static method
 * on RoomStateNotifier, which does the work.
 */
package app.room.callback;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.page.IRoomPage;

import java.util.List;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;

public class RoomEventBridge implements RoomEventListener {
    public final BaseRoomCoreDataManager manager;
    public RoomEventBridge(BaseRoomCoreDataManager manager) {
        this.manager = manager;
    }
    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType newRoomType, RoomUpdateEvent updateEvent) {
        BaseRoomCoreDataManager manager = this.manager;
        // The type is stored before any notification, so code reading manager.roomType during
        // these callbacks already sees the new type.
        manager.roomType = newRoomType;
        // The collection gets onRoomTypeChanged here. Below, each listener in it also gets
        // onRoomTypeUpdated, which adds the update event.
        manager.roomListeners.onRoomTypeChanged(oldRoomType, newRoomType);
        IRoomPage iRoomPage = manager.page;
        if (iRoomPage != null) {
            iRoomPage.onRoomTypeChanged(oldRoomType, newRoomType);
        }

        List listenerList = manager.roomListeners.listeners;
        // The size is read once before the loop, so a listener added during dispatch is not called
        // this round.
        int size = listenerList.size();
        for (int i = 0; i < size; i++) {
            ((app.audio.room.event.RoomEventListener) listenerList.get(i)).onRoomTypeUpdated(oldRoomType, newRoomType, updateEvent);
        }
    }
    @Override
    public void onMicModeChanged(RoomInfo.MicMode mode, RoomInfo.MicMode mode2) {
        RoomStateNotifier.notifyMicModeChanged(this, mode, mode2);
    }
    @Override
    public void onLockChanged(final boolean locked) {
        RoomStateNotifier.notifyLockChanged(this, locked);
    }
    @Override
    public void onTimeChanged(final long remainingTime) {
        RoomStateNotifier.notifyTimeChanged(this, remainingTime);
    }
    @Override
    public void onUserInfoChanged(RoomUserInfo userInfo, RoomUserInfo userInfo2) {
        RoomStateNotifier.notifyUserInfoChanged(this, userInfo, userInfo2);
    }
    @Override
    public void onSeatChanged(int position, int action) {
        RoomStateNotifier.notifySeatChanged(this, position, action);
    }
    @Override
    public void onCountChanged(final int count) {
        RoomStateNotifier.notifyCountChanged(this, count);
    }
    @Override
    public void onUserJoined(SimpleUserInfo userInfo) {
        RoomStateNotifier.notifyUserJoined(this, userInfo);
    }
    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo backgroundInfo) {
        RoomStateNotifier.notifyBackgroundChanged(this, backgroundInfo);
    }
}
