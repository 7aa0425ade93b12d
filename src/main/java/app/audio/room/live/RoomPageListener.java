/*
 * Listens to room events on behalf of the fragment. Only the user-info change is handled locally:
 * it recomputes the room type, stores it on the fragment, and decides whether to rebuild the chat
 * view or show the room-not-exist state. Every other callback is passed unchanged, together with
 * this listener, to the matching RoomEventDispatcher method.
 */
package app.audio.room.live;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

import app.audio.data.RoomEnvelope;
import app.room.dialog.RoomUpdateEvent;
import app.audio.room.event.RoomEventDispatcher;
import app.audio.room.event.RoomEventListener;

public class RoomPageListener implements RoomEventListener {
    public final LiveAudioPlayerFragment fragment;

    public RoomPageListener(LiveAudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo roomUserInfo) {
        // The new type is derived from the room's vTypes and is written to the fragment before any
        // check. This means the fragment holds the new type even when the not-exist screen is
        // shown.
        RoomInfo.RoomType newRoomType = RoomInfo.RoomType.getRoomType(
                roomUserInfo.roomInfo.vTypes);
        RoomInfo.RoomType oldRoomType = this.fragment.roomType;
        this.fragment.roomType = newRoomType;
        LiveAudioPlayerFragment fragment = this.fragment;
        // On the first update there is no previous type. If that first type is Others, the
        // not-exist screen is shown and the chat view is never initialized.
        if (oldRoomType == null && newRoomType == RoomInfo.RoomType.Others) {
            fragment.showRoomNotExist(newRoomType);
            return;
        }
        // The chat view is rebuilt only when the type actually changes, and the result is saved in
        // chatViewReady. For example, null to a supported type runs initChatView; the same type
        // twice does nothing; and a failed init shows not-exist.
        if (oldRoomType != newRoomType && !(fragment.chatViewReady = fragment.initChatView())) {
            fragment.showRoomNotExist(newRoomType);
        }
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        // This callback and each one below only forward to the dispatcher, passing this listener
        // along with the arguments.
        RoomEventDispatcher.dispatchRoomTypeChanged(this, oldType, newType);
    }

    @Override
    public void onEnterUiType(RoomUIType uiType) {
        RoomEventDispatcher.dispatchEnterUiType(this, uiType);
    }

    @Override
    public void onExitUiType(RoomUIType uiType) {
        RoomEventDispatcher.dispatchExitUiType(this, uiType);
    }

    @Override
    public void onLeaveRequested(RoomLeaveType leaveType) {
        RoomEventDispatcher.dispatchLeaveRequest(this, leaveType);
    }

    @Override
    public void onEventReceived(RoomEnvelope event) {
        RoomEventDispatcher.dispatchEventReceived(this, event);
    }

    @Override
    public void showPage(IRoomPage roomPage, RoomUIType uiType) {
        RoomEventDispatcher.dispatchShowPage(this, roomPage, uiType);
    }

    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent updateEvent) {
        RoomEventDispatcher.dispatchRoomTypeUpdated(this, oldType, newType, updateEvent);
    }

    @Override
    public void onRoomClosed() {
        RoomEventDispatcher.dispatchRoomClosed(this);
    }

    @Override
    public void onRoomLeft(RoomLeaveType leaveType) {
        RoomEventDispatcher.dispatchRoomLeft(this, leaveType);
    }

    @Override
    public void onJoinRequest(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult joinResult, Consumer onResult) {
        RoomEventDispatcher.dispatchJoinRequest(this, roomUserInfo, joinResult, onResult);
    }

    @Override
    public void onJoinRoom(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult joinResult) {
        RoomEventDispatcher.dispatchJoinRoom(this, roomUserInfo, joinResult);
    }

}
