/*
 * Finishes a join after a password prompt. A listener hands back a response code, which is written
 * onto the held JoinResult, and the flow then either enters the room or leaves it. It reaches the
 * room core through the JoinResultHandler that created it, so it uses that handler's data manager
 * and page.
 */
package app.room.callback;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

/**
 * 加入房间响应处理器，处理输入密码后返回的结果码
 */
public class JoinResponseConsumer implements Consumer {
    /**
     * Handler whose data manager supplies onEnterRoomSuccess and the current page.
     */
    public final JoinResultHandler dataManager;
    public final RoomJoinRequest.JoinResult intent;
    public final RoomUserInfo userInfo;
    /**
     * 构造器
     *
     * @param roomCoreDataManager 加入结果处理器
     * @param intent 加入房间结果
     * @param userInfo 用户信息
     */
    public JoinResponseConsumer(JoinResultHandler roomCoreDataManager, RoomJoinRequest.JoinResult intent, RoomUserInfo userInfo) {
        this.dataManager = roomCoreDataManager;
        this.intent = intent;
        this.userInfo = userInfo;
    }
    /**
     * 接收返回码，根据返回码进行相应的处理
     *
     * @param obj 返回码
     */
    @Override
    public void accept(Object obj) {
        RoomJoinRequest.ResponseCode code = (RoomJoinRequest.ResponseCode) obj;
        RoomJoinRequest.JoinResult joinResponse = this.intent;
        // The code is stored on the shared JoinResult itself, so the object passed to
        // onEnterRoomSuccess already carries the new code.
        joinResponse.code = code;
        if (code == RoomJoinRequest.ResponseCode.Normal) {
            dataManager.dataManager.onEnterRoomSuccess(this.userInfo, joinResponse);
            return;
        }
        // Any code other than Normal closes the room with the matching leave type; with no page
        // attached, the code is only recorded.
        IRoomPage page = dataManager.dataManager.page;
        if (page != null) {
            RoomLeaveType roomLeaveType = RoomLeaveType.get(code);
            page.leaveRoom(roomLeaveType);
        }
    }
}
