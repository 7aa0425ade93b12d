/*
 * Abstract presenter base that receives room lifecycle and UI events through RoomEventListener. It
 * forwards each one, with the same arguments, to the matching static RoomEventDispatcher method,
 * passing itself first. Subclasses change behaviour by overriding a callback; an override that
 * skips super also skips the dispatcher for that event. attachRoom is left to subclasses, which
 * store the host in the room field.
 */
package app.room.presenter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

import app.audio.data.RoomEnvelope;
import app.audio.room.event.RoomEventDispatcher;
import app.audio.room.event.RoomEventListener;
import app.room.callback.RoomHost;
import app.room.dialog.RoomUpdateEvent;

public abstract class RoomPresenter implements RoomEventListener {
    /**
     * Null until a subclass's attachRoom assigns it, so code that reads it must run after
     * attachment.
     */
    public RoomHost room;

    @CallSuper
    public abstract void attachRoom(@NonNull RoomHost room);

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType from, RoomInfo.RoomType to) {
        RoomEventDispatcher.dispatchRoomTypeChanged(this, from, to);
    }

    @Override
    public void onEnterUiType(RoomUIType roomUIType) {
        RoomEventDispatcher.dispatchEnterUiType(this, roomUIType);
    }

    @Override
    public void onExitUiType(RoomUIType roomUIType) {
        RoomEventDispatcher.dispatchExitUiType(this, roomUIType);
    }

    @Override
    public void onLeaveRequested(RoomLeaveType roomLeaveType) {
        RoomEventDispatcher.dispatchLeaveRequest(this, roomLeaveType);
    }

    @Override
    public void onJoinRoom(RoomUserInfo info, RoomJoinRequest.JoinResult result) {
        RoomEventDispatcher.dispatchJoinRoom(this, info, result);
    }

    @Override
    public void onEventReceived(RoomEnvelope envelope) {
        RoomEventDispatcher.dispatchEventReceived(this, envelope);
    }

    @Override
    public void showPage(IRoomPage page, RoomUIType type) {
        RoomEventDispatcher.dispatchShowPage(this, page, type);
    }

    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType from, RoomInfo.RoomType to, RoomUpdateEvent event) {
        RoomEventDispatcher.dispatchRoomTypeUpdated(this, from, to, event);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo info) {
        RoomEventDispatcher.dispatchUserInfoChanged(this, info);
    }

    @Override
    public void onRoomClosed() {
        RoomEventDispatcher.dispatchRoomClosed(this);
    }

    @Override
    public void onRoomLeft(RoomLeaveType roomLeaveType) {
        RoomEventDispatcher.dispatchRoomLeft(this, roomLeaveType);
    }

    @Override
    public void onJoinRequest(RoomUserInfo info, RoomJoinRequest.JoinResult result, Consumer<RoomJoinRequest.ResponseCode> callback) {
        RoomEventDispatcher.dispatchJoinRequest(this, info, result, callback);
    }
}
