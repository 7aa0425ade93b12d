/*
 * Abstract bottom button that receives room events and hands each one to the matching static
 * method on RoomStateNotifier, passing itself as the first argument. Subclasses inherit forwarding
 * for mic mode, lock, room type, server time, user info, member count, user join and background
 * changes, and override only the callbacks they need to handle differently.
 */
package ambientsound;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;
import app.room.bottombutton.BottomButton;

public abstract class RoomEventButton extends BottomButton implements RoomEventListener {

    @Override
    public void onMicModeChanged(RoomInfo.MicMode before, RoomInfo.MicMode current) {
        // Each forwarder passes this so the notifier can act on this button, and the event
        // arguments go through unchanged.
        RoomStateNotifier.notifyMicModeChanged(this, before, current);
    }

    @Override
    public void onLockChanged(boolean lock) {
        RoomStateNotifier.notifyLockChanged(this, lock);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType type, RoomUpdateEvent danmuEnable) {
        RoomStateNotifier.notifyRoomTypeChanged(this, oldType, type, danmuEnable);
    }

    @Override
    public void onTimeChanged(long serverTime) {
        RoomStateNotifier.notifyTimeChanged(this, serverTime);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo before, RoomUserInfo current) {
        // Both the previous and the current user info are forwarded, so the notifier can compare
        // them.
        RoomStateNotifier.notifyUserInfoChanged(this, before, current);
    }

    @Override
    public void onCountChanged(int count) {
        RoomStateNotifier.notifyCountChanged(this, count);
    }

    @Override
    public void onUserJoined(SimpleUserInfo user) {
        RoomStateNotifier.notifyUserJoined(this, user);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo background) {
        RoomStateNotifier.notifyBackgroundChanged(this, background);
    }
}
