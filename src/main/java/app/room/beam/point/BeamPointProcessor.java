/*
 * Collects per-session room analytics and sends batch reports when a user enters a room, when the
 * room's type switches and when the user leaves. attachRoom must run first: it registers this
 * object as a room listener, copies the user info, entry source and three managers, and starts
 * both clocks. Switch reports send only the time accrued since the previous switch, while the exit
 * report sends totals for the whole stay. Room closing and leave requests are ignored; only
 * onRoomLeft reports an exit.
 */
package app.room.beam.point;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.request.RoomLeaveType;
import com.app.user.account.AccountInfo;
import com.app.user.account.BasicUserInfo;

import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.audio.room.beam.BeamStatus;
import app.audio.room.beam.BeamViewHost;
import app.room.beam.vcall.callback.timing.BeamCallTimeProcessor;
import app.audio.room.event.RoomEventListener;
import app.chat.input.presenter.MessageInputStatistics;
import app.room.dialog.RoomUpdateEvent;
import app.report3.BatchReportBuilder;
import app.common.helper.AppUtils;

public class BeamPointProcessor extends RoomPresenter implements RoomEventListener {

    public RoomUserInfo roomUserInfo;
    public BeamCallTimeProcessor beamController;
    public MessageInputStatistics beamStatus;
    public BeamViewHost roomHolder;

    /**
     * Call time already covered by earlier switch reports; each switch sends only the excess over
     * this value.
     */
    public long lastBeamTime;
    /**
     * Portion of roomMiniLength already sent in switch reports.
     */
    public long lastMiniTime;
    public long roomMiniLength;

    /**
     * startTime is set once in attachRoom and anchors the exit length; switchTime restarts at each
     * type switch.
     */
    public long startTime;
    public long totalTime;
    public long switchTime;

    public RoomFromType fromType = RoomFromType.Default;

    @Override
    public void onRoomClosed() {

    }

    @Override
    public void onLeaveRequested(RoomLeaveType roomLeaveType) {

    }


    @Override
    public void onRoomLeft(RoomLeaveType roomLeaveType) {
        BeamStatus status = null;
        // Status comes from the controller's host when present, falling back to a new BeamStatus.
        // Either way, vCallTotalTime is overwritten with the controller's running total.
        if (beamController != null) {
            status = beamController.beamHost.getRoomDataManager();
            if (status == null) {
                status = new BeamStatus();
            }
            status.vCallTotalTime = beamController.getTotalCallTime();
        }
        int count = 0;
        if (beamStatus != null) {
            count = beamStatus.chatMsgCount;
        }
        // The exit reason defaults to 1 when no leave type is given.
        int endReason = 1;
        if (roomLeaveType != null) {
            endReason = roomLeaveType.getPointValue();
        }
        // Example: attach at 1,000 ms and leave at 61,000 ms gives a length of 60,000 ms for the
        // whole stay, switches included.
        totalTime = System.currentTimeMillis() - startTime;
        AppUtils.logRoomMessage("RoomPointProcessor",
                "sendMessageCount = " + count + " roomLeaveType = " + roomLeaveType
                        + " totalTime = " + totalTime + " beamStatus = " + status, false);
        RoomUserInfo roomUserInfo = this.roomUserInfo;
        int pointValue = fromType.getPointValue();
        // No report is sent without room user info. A missing account falls back to a new
        // AccountInfo for b_uid.
        if (roomUserInfo != null) {
            BasicUserInfo userInfo = roomUserInfo.accountInfo;
            if (userInfo == null) {
                userInfo = new AccountInfo();
            }
            if (status == null) {
                status = new BeamStatus();
            }
            // Flags use 1 for yes and 2 for no: is_msg is 1 when at least one chat message was
            // counted, and owner_onbeam is 1 when the host was beaming.
            BatchReportBuilder build = BatchReportBuilder.create("nujoom_exit_room");
            build.params.put("vtype", roomUserInfo.roomInfo.vTypes);
            build.putString("roomid", roomUserInfo.roomInfo.roomId);
            build.putString("b_uid", userInfo.uid);
            //来源
            build.params.put("source", pointValue);
            //角色
            build.params.put("role", roomUserInfo.roomInfo.roleInRoom);
            //是否发送消息
            build.params.put("is_msg", (count > 0) ? 1 : 2);
            //房主是否发起了视频通话
            build.params.put("owner_onbeam", !status.isHostBeaming ? 2 : 1);
            //发送消息条数
            build.params.put("msg_amount", count);
            //退出原因
            build.params.put("end_reason", endReason);
            //用户在房间时长
            build.params.put("length", totalTime);
            //用户通话时长
            build.params.put("beam_length", status.vCallTotalTime);
            //房间切换小响铃时长
            build.params.put("room_mini_length", roomMiniLength);
            build.send();
        }

    }

    /**
     * The fromType parameter here is a RoomInfo.RoomType and hides the RoomFromType field of the
     * same name. Nothing is reported until room user info is known.
     */
    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType fromType, RoomInfo.RoomType toType, RoomUpdateEvent event) {
        if (roomUserInfo == null) {
            return;
        }
        BasicUserInfo userInfo = roomUserInfo.accountInfo;
        if (userInfo == null) {
            userInfo = new AccountInfo();
        }
        // only the time accumulated since the previous switch is reported
        long dMiniTime = roomMiniLength - lastMiniTime;
        // Example: with roomMiniLength 500 and lastMiniTime 200, the report sends 300 and
        // lastMiniTime moves to 500, so the next switch counts from there.
        lastMiniTime += dMiniTime;
        
        // Segment length since attach or the last switch; switchTime then restarts for the next
        // segment.
        long dCallTime = System.currentTimeMillis() - switchTime;
        switchTime = System.currentTimeMillis();

        long dVCallTime = 0;
        if (beamController != null) {
            dVCallTime = beamController.getTotalCallTime();
        }
        // With no controller the running total counts as 0. Example: a total of 9,000 ms with
        // 4,000 already reported sends 5,000 and sets lastBeamTime to 9,000.
        dVCallTime = dVCallTime - lastBeamTime;
        lastBeamTime += dVCallTime;

        int fromVType = fromType.getType();

        int toVType = toType.getType();
        // The end reason is 1 for a switch from room settings, 2 for one from room edit, and 0 for
        // any other reason.
        int endReason = 0;
        RoomInfoUpdateReason reason = event.reason;
        if (reason == RoomInfoUpdateReason.RoomSetting_MicTypeSwitch) {
            endReason = 1;
        } else if (reason == RoomInfoUpdateReason.RoomEdit_MicTypeSwitch) {
            endReason = 2;
        }
        AppUtils.logRoomMessage("RoomPointProcessor",
                "oldType = +" + fromVType + "newType = + " + toVType + " minTotalTime = " + dMiniTime
                        + " switchTotalTime = " + dCallTime + " beamTotalTime = " + dVCallTime +
                        " roomUpdateSource = " + reason, false);
        BatchReportBuilder build = BatchReportBuilder.create("nujoom_switch_room");
        build.params.put("from_vtype", fromVType);
        build.params.put("after_vtype", toVType);
        build.putString("roomid", roomUserInfo.roomInfo.roomId);
        build.putString("b_uid", userInfo.uid);
        build.params.put("role", roomUserInfo.roomInfo.roleInRoom);
        build.params.put("length", dCallTime);
        build.params.put("beam_length", dVCallTime);
        build.params.put("room_mini_length", dMiniTime);
        build.params.put("end_reason", endReason);
        build.send();
    }


    @Override
    public void onUserInfoChanged(RoomUserInfo roomUserInfo) {
        // The info is stored on every call, even null, so later switch and exit reports use the
        // latest value.
        this.roomUserInfo = roomUserInfo;
        // This local int shadows the fromType field and holds its report value.
        int fromType = this.fromType.getPointValue();
        if (roomUserInfo != null) {
            BasicUserInfo userInfo = roomUserInfo.accountInfo;
            if (userInfo == null) {
                userInfo = new AccountInfo();
            }
            // An enter report goes out on each non-null update, with owner_onbeam always 2.
            BatchReportBuilder build = BatchReportBuilder.create("nujoom_enter_room");
            build.params.put("vtype", roomUserInfo.roomInfo.vTypes);
            build.putString("roomid", roomUserInfo.roomInfo.roomId);
            build.putString("b_uid", userInfo.uid);
            build.params.put("source", fromType);
            //房主是否发起通话
            build.params.put("owner_onbeam", 2);
            //角色
            build.params.put("role", roomUserInfo.roomInfo.roleInRoom);
            build.send();
        }
    }


    @Override
    public void attachRoom(@NonNull RoomHost room) {
        this.room = room;
        BaseRoomCoreDataManager dataManager = (BaseRoomCoreDataManager) room;
        dataManager.roomListeners.addListener(this);
        this.roomUserInfo = dataManager.userInfo;
        this.fromType = dataManager.fromType;

        // The leave and switch reports read call time and chat counts through these three
        // references.
        this.beamController = dataManager.giftManager;
        this.beamStatus = dataManager.liveRoomManager;
        this.roomHolder = dataManager.mediaManager;

        // Both clocks start at the same instant, so the first switch measures from attach.
        switchTime = startTime = System.currentTimeMillis();
    }
}
