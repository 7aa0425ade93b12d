/*
 * Static dispatch methods, one for each RoomEventListener callback, each taking the listener first
 * and then that callback's own arguments. Every body is empty. A call returns at once, never
 * invokes the listener and never reads its arguments. Passing null for the listener or any value
 * raises nothing here.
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

/**************
 * 各回调的空实现
 **************/
public final class RoomEventDispatcher {

    public static void dispatchEventReceived(RoomEventListener listener, RoomEnvelope envelope) {
    }

    public static void dispatchJoinRoom(RoomEventListener listener, RoomUserInfo userInfo, RoomJoinRequest.JoinResult result) {
    }

    /**
     * Takes the same Consumer of ResponseCode that onJoinRequest receives. The body is empty, so
     * this method never calls the consumer.
     */
    public static void dispatchJoinRequest(RoomEventListener listener, RoomUserInfo userInfo, RoomJoinRequest.JoinResult result, Consumer<RoomJoinRequest.ResponseCode> callback) {
    }

    public static void dispatchUserInfoChanged(RoomEventListener listener, RoomUserInfo userInfo) {
    }

    public static void dispatchShowPage(RoomEventListener listener, IRoomPage page, RoomUIType uiType) {
    }

    public static void dispatchLeaveRequest(RoomEventListener listener, RoomLeaveType type) {
    }

    public static void dispatchRoomLeft(RoomEventListener listener, RoomLeaveType type) {
    }

    public static void dispatchRoomClosed(RoomEventListener listener) {
    }

    /**
     * This differs from dispatchRoomTypeChanged only by the extra RoomUpdateEvent, matching the
     * parameters of onRoomTypeUpdated.
     */
    public static void dispatchRoomTypeUpdated(RoomEventListener listener, RoomInfo.RoomType prev, RoomInfo.RoomType current,
                                               RoomUpdateEvent event) {
    }

    public static void dispatchRoomTypeChanged(RoomEventListener listener, RoomInfo.RoomType prev, RoomInfo.RoomType current) {
    }

    public static void dispatchEnterUiType(RoomEventListener listener, RoomUIType roomUi) {
    }

    public static void dispatchExitUiType(RoomEventListener listener, RoomUIType roomUi) {
    }

}
