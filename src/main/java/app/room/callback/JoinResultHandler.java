/*
 * Decides what happens once user info and the join response are combined into a JoinRoomResult,
 * and only while the manager's page exists and is showing. A success with both objects enters the
 * room. A non-host who needs a password triggers a notice to every room listener, with a
 * JoinResponseConsumer that resumes the flow once a code comes back. Any other response code
 * leaves with the matching leave type. A result with no response shows a network error and leaves
 * with QueryRoomInfoFail.
 */
package app.room.callback;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.RoomViewModel;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
import com.app.search.db.RecordManager;

import app.common.helper.AppUtils;
import java.util.List;
import app.audio.room.event.RoomEventListener;

/**
 * 加入房间结果处理器，处理加入房间的结果
 */
public class JoinResultHandler implements Consumer {
    public final BaseRoomCoreDataManager dataManager;
    /**
     * 构造函数
     *
     * @param dataManager 房间核心数据管理器
     */
    public JoinResultHandler(BaseRoomCoreDataManager dataManager) {
        this.dataManager = dataManager;
    }
    /**
     * 接收加入房间结果
     *
     * @param obj 加入房间结果
     */
    @Override
    public void accept(Object obj) {
        RoomViewModel.JoinRoomResult joinResult = (RoomViewModel.JoinRoomResult) obj;
        IRoomPage page = this.dataManager.page;
        // Results that arrive after the page is gone or hidden are dropped, so no enter or leave
        // starts for a closed page.
        if (page != null && page.isShowing()) {
            RoomUserInfo userInfo = joinResult.userInfo;
            RoomJoinRequest.JoinResult joinResult2 = joinResult.response;
            // If JoinResultMapper was built with password input enabled, a RoomPasswordInput code
            // also passes here and enters directly. The password branch below is reached only when
            // that flag was off.
            if (joinResult.success && userInfo != null && joinResult2 != null) {
                // 获取信息成功
                this.dataManager.onEnterRoomSuccess(userInfo, joinResult2);
                return;
            }
            // A null response, as built by ErrorToResultMapper, means the requests failed rather
            // than being refused.
            if (joinResult2 != null) {
                RoomJoinRequest.ResponseCode code = joinResult2.code;
                BaseRoomCoreDataManager dataManager = this.dataManager;
                // Hosts skip the prompt; for them, RoomPasswordInput falls through to leaving like
                // any other non-Normal code.
                if (!dataManager.isHost && code == RoomJoinRequest.ResponseCode.RoomPasswordInput) {
                    AppUtils.logRoomMessage("BaseRoomCoreDataManager", "notifyPasswordInput", true);
                    JoinResponseConsumer joinResponseConsumer = new JoinResponseConsumer(this, joinResult2, userInfo);
                    // 通知监听者密码输入
                    List roomListeners = dataManager.roomListeners.listeners;
                    // Every listener gets the same consumer, so any reply is written onto the same
                    // JoinResult.
                    int size = roomListeners.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomEventListener) roomListeners.get(i)).onJoinRequest(userInfo, joinResult2, joinResponseConsumer);
                    }
                    return;
                }
                IRoomPage page2 = dataManager.page;
                if (page2 != null) {
                    RoomLeaveType roomLeaveType = RoomLeaveType.get(code);
                    page2.leaveRoom(roomLeaveType);
                    return;
                }
                return;
            }
            RecordManager.showNetworkError("BaseRoomCoreDataManager");
            IRoomPage page3 = this.dataManager.page;
            if (page3 != null) {
                RoomLeaveType roomLeaveType2 = RoomLeaveType.QueryRoomInfoFail;
                page3.leaveRoom(roomLeaveType2);
            }
        }
    }
}
