package app.beam.invite.callback;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import java.util.List;

/**
 * Beam state callbacks for the invite flow. Every method has an empty default, so an implementer
 * overrides only the events it handles. The first argument of onBeamRemoteTalk is named action
 * here, while BeamInviteStateKt.notifyRemoteTalk names the matching argument userId. The notify
 * helpers in BeamInviteStateKt have empty bodies and never call these methods.
 */
public interface BeamInviteListener {
    /**
     * Called when the mic apply status changes.
     *
     * @param status The current apply status.
     * @param reason The reason for a rejected application, if any.
     */
    default void onBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
    }

    /**
     * Called when the current user starts taking the mic.
     *
     * @param type The way the mic was taken.
     */
    default void onBeamSelfTakeMicStart(TakeMicType type) {
    }

    /**
     * Called when the current user stops taking the mic.
     *
     * @param reason The reason the beam stopped.
     * @param type The way the mic was taken.
     */
    default void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
    }

    /**
     * Called when the current user's mute state changes.
     *
     * @param isMuted True if muted.
     */
    default void onBeamSelfMuteChange(boolean isMuted) {
    }

    /**
     * Called when the user at a seat position changes.
     *
     * @param position The seat position.
     * @param user The user at the seat.
     */
    default void onBeamChangeByPosition(int position, GroupAudioUser user) {
    }

    /**
     * Called when a remote user talks.
     *
     * @param position The seat position of the user.
     * @param user The user affected.
     */
    default void onBeamRemoteTalk(String action, int position, GroupAudioUser user) {
    }

    /**
     * Called when the all-talking state changes.
     */
    default void onBeamAllTalking(boolean allOpen) {
    }

    /**
     * Called when the list of users on the mic changes.
     *
     * @param userList The users on the mic.
     */
    default void onBeamTakeMicUserListChange(List<GroupAudioUser> userList) {
    }

    /**
     * Called when the host seat used for animation changes.
     */
    default void onHostSeatForAnimChange(boolean show) {
    }

    /**
     * Called when the room mute state changes.
     */
    default void onRoomMute(boolean isRoomMuted) {
    }

    /**
     * Called when the apply-host hint should be shown or hidden.
     */
    default void onShowApplyHostHot(boolean show) {
    }

    /**
     * Called when the request for the take-mic user list finishes.
     */
    default void onTakeMicUserListRequestFinish(boolean isFinished) {
    }
}
