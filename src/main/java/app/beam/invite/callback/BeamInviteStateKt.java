/*
 * Static notify helpers, one for each BeamInviteListener event, each taking the listener first and
 * then that event's arguments in the listener's order. The helpers keep no state, return nothing
 * and may be called in any order.
 */
package app.beam.invite.callback;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import java.util.List;

public final class BeamInviteStateKt {
    public static void notifyAllTalking(BeamInviteListener listener, boolean allTalking) {
    }

    public static void notifyApplyStatusChange(BeamInviteListener listener, ApplyStatus status, ApplyRejectReason reason) {
    }

    public static void notifyChangeByPosition(BeamInviteListener listener, int position, GroupAudioUser user) {
    }

    /**
     * seatIndex lines up with the position argument of onBeamRemoteTalk, and user with its user
     * argument.
     */
    public static void notifyRemoteTalk(BeamInviteListener listener, String userId, int seatIndex, GroupAudioUser user) {
    }

    public static void notifySelfMuteChange(BeamInviteListener listener, boolean muted) {
    }

    public static void notifySelfTakeMicStart(BeamInviteListener listener, TakeMicType type) {
    }

    public static void notifySelfTakeMicStop(BeamInviteListener listener, BeamStopReason reason, TakeMicType type) {
    }

    /**
     * Takes a raw List, while onBeamTakeMicUserListChange takes List<GroupAudioUser>, so no
     * element type is enforced at this call.
     */
    public static void notifyTakeMicUserListChange(BeamInviteListener listener, List users) {
    }

    public static void notifyHostSeatForAnimChange(BeamInviteListener listener, boolean show) {
    }

    public static void notifyRoomMute(BeamInviteListener listener, boolean muted) {
    }

    public static void notifyShowApplyHostHot(BeamInviteListener listener, boolean show) {
    }

    public static void notifyTakeMicUserListRequestFinish(BeamInviteListener listener, boolean finished) {
    }
}
