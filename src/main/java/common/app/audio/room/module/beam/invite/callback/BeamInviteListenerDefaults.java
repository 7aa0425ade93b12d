package common.app.audio.room.module.beam.invite.callback;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import java.util.List;

import app.beam.invite.callback.BeamInviteListener;

/**
 * Default handling of BeamInviteListener callbacks for implementers that do not react to an
 * event: each one does nothing.
 */
public final class BeamInviteListenerDefaults {

    private BeamInviteListenerDefaults() {
    }

    public static void onBeamApplyStatusChange(BeamInviteListener listener, ApplyStatus status, ApplyRejectReason reason) {
    }

    public static void onBeamSelfTakeMicStart(BeamInviteListener listener, TakeMicType type) {
    }

    public static void onBeamSelfTakeMicStop(BeamInviteListener listener, BeamStopReason reason, TakeMicType type) {
    }

    public static void onBeamSelfMuteChange(BeamInviteListener listener, boolean isMuted) {
    }

    public static void onBeamChangeByPosition(BeamInviteListener listener, int position, GroupAudioUser user) {
    }

    public static void onBeamRemoteTalk(BeamInviteListener listener, String action, int position, GroupAudioUser user) {
    }

    public static void onBeamAllTalking(BeamInviteListener listener, boolean allOpen) {
    }

    public static void onBeamTakeMicUserListChange(BeamInviteListener listener, List<GroupAudioUser> userList) {
    }

    public static void onHostSeatForAnimChange(BeamInviteListener listener, boolean show) {
    }

    public static void onRoomMute(BeamInviteListener listener, boolean isRoomMuted) {
    }

    public static void onShowApplyHostHot(BeamInviteListener listener, boolean show) {
    }

    public static void onTakeMicUserListRequestFinish(BeamInviteListener listener, boolean isFinished) {
    }
}
