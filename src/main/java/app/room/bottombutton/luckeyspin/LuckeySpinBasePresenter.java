/*
 * Bottom-bar button base that also listens for room events. Each of its nine RoomEventListener
 * callbacks does nothing itself and hands its arguments to the RoomStateNotifier method of the
 * same event, passing this instance first. Subclasses add the button behaviour, as
 * LuckeySpinButtonPresenter does, and inherit this forwarding unless they override a callback.
 */
package app.room.bottombutton.luckeyspin;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;
import app.room.bottombutton.BottomButton;

/**
 * Abstract, so only subclasses are created. LuckeySpinButtonPresenter overrides none of the
 * callbacks below, so all of its room events go through this forwarding.
 */
public abstract class LuckeySpinBasePresenter extends BottomButton implements RoomEventListener {

    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldMode, RoomInfo.MicMode newMode) {
        RoomStateNotifier.notifyMicModeChanged(this, oldMode, newMode);
    }

    @Override
    public void onLockChanged(boolean isLock) {
        RoomStateNotifier.notifyLockChanged(this, isLock);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType newRoomType, RoomUpdateEvent roomUpdateEvent) {
        // The RoomUpdateEvent that came with the type change is forwarded along with both room
        // types.
        RoomStateNotifier.notifyRoomTypeChanged(this, oldRoomType, newRoomType, roomUpdateEvent);
    }

    @Override
    public void onTimeChanged(long serverTime) {
        RoomStateNotifier.notifyTimeChanged(this, serverTime);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo preUserInfo, RoomUserInfo curUserInfo) {
        RoomStateNotifier.notifyUserInfoChanged(this, preUserInfo, curUserInfo);
    }

    @Override
    public void onSeatChanged(int seatPosition, int state) {
        RoomStateNotifier.notifySeatChanged(this, seatPosition, state);
    }

    @Override
    public void onCountChanged(int count) {
        RoomStateNotifier.notifyCountChanged(this, count);
    }

    @Override
    public void onUserJoined(SimpleUserInfo simpleUserInfo) {
        RoomStateNotifier.notifyUserJoined(this, simpleUserInfo);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo backgroundThumbnailInfo) {
        RoomStateNotifier.notifyBackgroundChanged(this, backgroundThumbnailInfo);
    }
}
