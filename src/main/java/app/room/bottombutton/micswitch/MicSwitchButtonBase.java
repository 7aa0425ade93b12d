/*
 * Abstract bottom button that implements the room event callbacks declared here. Each one passes
 * this button and the event arguments to the matching RoomStateNotifier static method. Subclasses
 * such as MicSwitchButton then override only the events they react to. Each method is a single
 * delegation call and holds no local state.
 */
package app.room.bottombutton.micswitch;

import com.app.audio.bean.BackgroundThumbnailInfo;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.room.bottombutton.BottomButton;
import app.room.dialog.RoomEventListener;
import app.room.dialog.RoomStateNotifier;
import app.room.dialog.RoomUpdateEvent;

public abstract class MicSwitchButtonBase extends BottomButton implements RoomEventListener {
    @Override
    public void onLockChanged(boolean isLocked) {
        RoomStateNotifier.notifyLockChanged(this,isLocked);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent updateEvent) {
        // Both the old and new room types are forwarded together with the unchanged update event,
        // so the notifier sees the full transition.
        RoomStateNotifier.notifyRoomTypeChanged(this,oldType,newType,updateEvent);
    }

    @Override
    public void onTimeChanged(long time) {
        RoomStateNotifier.notifyTimeChanged(this,time);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo oldRoomUserInfo, RoomUserInfo newRoomUserInfo) {
        RoomStateNotifier.notifyUserInfoChanged(this,oldRoomUserInfo,newRoomUserInfo);
    }

    @Override
    public void onCountChanged(int count) {
        RoomStateNotifier.notifyCountChanged(this,count);
    }

    @Override
    public void onUserJoined(SimpleUserInfo simpleUserInfo) {
        RoomStateNotifier.notifyUserJoined(this,simpleUserInfo);
    }

    @Override
    public void onBackgroundChanged(BackgroundThumbnailInfo backgroundThumbnailInfo) {
        RoomStateNotifier.notifyBackgroundChanged(this,backgroundThumbnailInfo);
    }
}
