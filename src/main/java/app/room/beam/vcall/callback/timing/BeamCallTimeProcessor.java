/*
 * Keeps a running total of how long the local user has been on the mic and sends a batch report
 * when each stint starts and ends. attachRoom must run first: it pulls the user-info manager and
 * beam host from the room. Without the manager the start and end reports are skipped, while timing
 * still works. startTime is zero between stints and holds the start moment during one;
 * onBeamSelfTakeMicStop folds the elapsed time into totalCallTime. The other listener callbacks
 * only defer to the interface defaults.
 */
package app.room.beam.vcall.callback.timing;

import androidx.annotation.NonNull;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.user.account.AccountInfo;

import app.common.helper.CommonHelper;
import app.room.callback.RoomHost;
import app.room.presenter.RoomPresenter;
import app.audio.room.beam.BeamViewHost;
import app.beam.invite.callback.BeamInviteListener;
import app.report3.BatchReportBuilder;
import app.common.helper.AppUtils;

import java.util.List;

public class BeamCallTimeProcessor extends RoomPresenter implements BeamInviteListener {
    /**
     * Taken from the room's mediaManager in attachRoom; not read elsewhere in this class.
     */
    public BeamViewHost beamHost;
    public IRoomUserInfoManager roomUserInfoManager;

    /**
     * 开始通话的时间
     */
    public long startTime;

    /**
     * 总通话时长，单位毫秒
     */
    public long totalCallTime;

    @Override
    public void attachRoom(@NonNull RoomHost room) {
        this.room = room;

        // The cast throws ClassCastException unless the room is a BaseRoomCoreDataManager.
        BaseRoomCoreDataManager controller = (BaseRoomCoreDataManager) room;
        roomUserInfoManager = controller.userInfoManager;
        beamHost = controller.mediaManager;
    }

    /**
     * 随时获取当前麦上的通话时长
     */
    public long getTotalCallTime() {
        // Zero marks no open stint; example: totalCallTime 60000 and a stint started 10000 ms ago
        // returns 70000.
        if (startTime != 0) {
            return totalCallTime + System.currentTimeMillis() - startTime;
        }
        return totalCallTime;
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        // Set before the null check so timing works even before attachRoom; a second start without
        // a stop overwrites the earlier start, and that stretch is never counted.
        startTime = System.currentTimeMillis();
        AppUtils.logRoomVCall(
            "VCallTimeStatisticsProcessor",
            CommonHelper.builderOfString("onSelfVCallStart  startVCallTime =").append(startTime)
                .toString(), false);

        if (roomUserInfoManager == null) {
            return;
        }

        RoomUserInfo info = roomUserInfoManager.getRoomUserInfo();
        AccountInfo accountInfo = info.accountInfo;
        if (accountInfo == null) {
            // A fresh AccountInfo is used so is_verified still reads a value when the user info
            // has none.
            accountInfo = new AccountInfo();
        }
        BatchReportBuilder report = BatchReportBuilder.create("nujoom_beam_start");
        report.params.put("vtype", Integer.valueOf(info.roomInfo.vTypes));
        report.putString("roomid", info.roomInfo.roomId);
        report.params.put("source", Integer.valueOf(type.getType()));
        report.params.put("role", Integer.valueOf(info.roomInfo.roleInRoom));
        report.params.put("is_verified", Integer.valueOf(accountInfo.isVerified));
        report.send();
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
        // Without a matching start there is nothing to add, so it only logs a warning and the
        // totals stay unchanged.
        if (startTime == 0) {
            AppUtils.logRoomVCallWarn("VCallTimeStatisticsProcessor", "reason = " + reason, true);
            return;
        }

        long time = System.currentTimeMillis() - startTime;
        // totalCallTime grows by each stint; example: 60000 before plus a 15000 ms stint gives
        // 75000.
        totalCallTime += time;
        AppUtils.logRoomVCall("VCallTimeStatisticsProcessor",
            CommonHelper.builderOfString("onSelfVCallStop  vCallTotalTime =").append(totalCallTime)
                .append(" reason = ")
                .append(reason).toString(), false);

        if (roomUserInfoManager != null) {
            RoomUserInfo info = roomUserInfoManager.getRoomUserInfo();
            int endReason = reason.getPointValue();
            AccountInfo accountInfo = info.accountInfo;
            if (accountInfo == null) {
                accountInfo = new AccountInfo();
            }
            BatchReportBuilder report = BatchReportBuilder.create("nujoom_beam_end");
            report.params.put("vtype", Integer.valueOf(info.roomInfo.vTypes));
            report.putString("roomid", info.roomInfo.roomId);
            report.params.put("role", Integer.valueOf(info.roomInfo.roleInRoom));
            report.params.put("is_verified", Integer.valueOf(accountInfo.isVerified));
            report.params.put("source", Integer.valueOf(type.getType()));
            // length is this stint alone, not the running total.
            report.params.put("length", Long.valueOf(time));
            report.params.put("end_reason", Integer.valueOf(endReason));
            report.send();
        }

        // Reset after reporting, so getTotalCallTime stops adding live time and a later stop
        // without a new start is ignored.
        startTime = 0;
    }

    @Override
    public void onBeamAllTalking(boolean allTalking) {
        // Like the other overrides below, this only calls the BeamInviteListener default.
        BeamInviteListener.super.onBeamAllTalking(allTalking);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
        BeamInviteListener.super.onBeamApplyStatusChange(status, reason);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser speaker) {
        BeamInviteListener.super.onBeamChangeByPosition(position, speaker);
    }

    @Override
    public void onBeamRemoteTalk(String userId, int code, GroupAudioUser user) {
        BeamInviteListener.super.onBeamRemoteTalk(userId, code, user);
    }

    @Override
    public void onBeamSelfMuteChange(boolean self) {
        BeamInviteListener.super.onBeamSelfMuteChange(self);
    }

    @Override
    public void onBeamTakeMicUserListChange(List list) {
        BeamInviteListener.super.onBeamTakeMicUserListChange(list);
    }

    @Override
    public void onHostSeatForAnimChange(boolean hasHostSeat) {
        BeamInviteListener.super.onHostSeatForAnimChange(hasHostSeat);
    }

    @Override
    public void onRoomMute(boolean mute) {
        BeamInviteListener.super.onRoomMute(mute);
    }

    @Override
    public void onShowApplyHostHot(boolean show) {
        BeamInviteListener.super.onShowApplyHostHot(show);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean success) {
        BeamInviteListener.super.onTakeMicUserListRequestFinish(success);
    }
}
