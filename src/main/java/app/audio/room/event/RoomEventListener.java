/*
 * Defines the callbacks for room events: a join and a join request, leave requests, leaving and
 * closing, room type and UI type transitions, page display and incoming envelopes.
 * RoomEventDispatcher has a static method for each callback, with the listener added as its first
 * parameter.
 */
package app.audio.room.event;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

import app.audio.data.RoomEnvelope;
import app.room.dialog.RoomUpdateEvent;

/**
 * Room events; every method has an empty default, so a listener overrides only what it handles.
 */
public interface RoomEventListener {

    /**
     * 显示Page
     */
    default void showPage(IRoomPage page, RoomUIType roomUIType) {
    }

    /**
     * This carries the same old and new types as onRoomTypeChanged, plus the RoomUpdateEvent tied
     * to the update.
     */
    default void onRoomTypeUpdated(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent event) {
    }

    default void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
    }

    /**
     * This is paired with onExitUiType; both receive the RoomUIType being entered or left.
     */
    default void onEnterUiType(RoomUIType type) {
    }

    default void onExitUiType(RoomUIType type) {
    }

    default void onUserInfoChanged(RoomUserInfo userInfo) {
    }

    /**
     * 房间已关闭
     */
    default void onRoomClosed() {
    }

    default void onRoomLeft(RoomLeaveType type) {
    }

    /**
     * This takes the same RoomLeaveType as onRoomLeft, but it is a separate callback for the
     * request to leave.
     */
    default void onLeaveRequested(RoomLeaveType type) {
    }

    /**
     * An implementation answers the request by passing a ResponseCode to the given Consumer.
     */
    default void onJoinRequest(RoomUserInfo userInfo, RoomJoinRequest.JoinResult result, Consumer<RoomJoinRequest.ResponseCode> callback) {
    }

    default void onJoinRoom(RoomUserInfo userInfo, RoomJoinRequest.JoinResult result) {
    }

    default void onEventReceived(RoomEnvelope envelope) {
    }

}
