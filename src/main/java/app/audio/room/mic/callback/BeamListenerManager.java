package app.audio.room.mic.callback;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import app.beam.invite.callback.BeamInviteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the beam listeners of one room and passes each beam event on to all of them, in the order
 * they were added. Each dispatch walks a copy, so a listener may remove itself while it is called.
 */
public class BeamListenerManager {
    public final List<BeamInviteListener> listeners = new ArrayList<>();
    /** Last lock state of the room's seats, as reported by notifyLockChanged. */
    public boolean isLocked;

    public void addListener(BeamInviteListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BeamInviteListener listener) {
        listeners.remove(listener);
    }

    public List<BeamInviteListener> copy() {
        return new ArrayList<>(listeners);
    }

    public void notifyLockChanged(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void notifySeatChanged(int position, GroupAudioUser user) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamChangeByPosition(position, user);
        }
    }

    public void onSeatUserChanged(int position, GroupAudioUser user) {
        notifySeatChanged(position, user);
    }

    public void notifySeatListChanged(List<GroupAudioUser> users) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamTakeMicUserListChange(users);
        }
    }

    public void notifyRoomMuteChanged(boolean isMute) {
        for (BeamInviteListener listener : copy()) {
            listener.onRoomMute(isMute);
        }
    }

    public void notifyBeamStarted(TakeMicType type) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamSelfTakeMicStart(type);
        }
    }

    public void notifyBeamStopped(BeamStopReason reason, TakeMicType type) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamSelfTakeMicStop(reason, type);
        }
    }

    public void notifyTalkChanged(String uid, int position, GroupAudioUser user) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamRemoteTalk(uid, position, user);
        }
    }

    public void notifyTalkingChanged(boolean isTalking) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamAllTalking(isTalking);
        }
    }

    public void notifyMuteChanged(boolean isMuted) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamSelfMuteChange(isMuted);
        }
    }

    public void onMuteChanged(boolean isMuted) {
        notifyMuteChanged(isMuted);
    }

    /**
     * The take-mic user list request finished; success tells whether it brought a list.
     */
    public void onBeamListUpdated(boolean success) {
        for (BeamInviteListener listener : copy()) {
            listener.onTakeMicUserListRequestFinish(success);
        }
    }

    /**
     * The apply state of the current user changed; reason is null unless the apply was rejected.
     */
    public void updateStatus(ApplyStatus status, ApplyRejectReason reason) {
        for (BeamInviteListener listener : copy()) {
            listener.onBeamApplyStatusChange(status, reason);
        }
    }

    /**
     * Someone applied for the mic: shows the apply hint to the host side.
     */
    public void setApplyRequested(boolean requested) {
        for (BeamInviteListener listener : copy()) {
            listener.onShowApplyHostHot(requested);
        }
    }
}
