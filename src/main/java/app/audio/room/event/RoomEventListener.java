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

public interface RoomEventListener {

    /**
     * 显示Page
     */
    void showPage(IRoomPage page, RoomUIType roomUIType);

    /**
     * Carries the triggering update event, which onRoomTypeChanged omits.
     */
    void onRoomTypeUpdated(RoomInfo.RoomType oldType, RoomInfo.RoomType newType, RoomUpdateEvent event);

    void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType);

    void onEnterUiType(RoomUIType type);

    void onExitUiType(RoomUIType type);

    void onUserInfoChanged(RoomUserInfo userInfo);

    /**
     * 房间已关闭
     */
    void onRoomClosed();

    void onRoomLeft(RoomLeaveType type);

    void onLeaveRequested(RoomLeaveType type);

    /**
     * The listener answers a join request by passing a ResponseCode to callback.
     */
    void onJoinRequest(RoomUserInfo userInfo, RoomJoinRequest.JoinResult result, Consumer<RoomJoinRequest.ResponseCode> callback);

    void onJoinRoom(RoomUserInfo userInfo, RoomJoinRequest.JoinResult result);

    void onEventReceived(RoomEnvelope envelope);

}
