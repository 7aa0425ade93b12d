package com.app.beam.invite.callback;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import java.util.List;

import app.audio.callback.BeamSeatList;
import app.beam.invite.callback.BeamInviteListener;

/**
 * The beam listeners of one room; each notify method passes its event on to all of them, in the
 * order they were added. The size is read once, so a listener added during a dispatch is not
 * called that time.
 */
public class BaseBeamInviteListener extends BeamSeatList<BeamInviteListener> {

    public void notifyBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamApplyStatusChange(status, reason);
        }
    }

    public void notifyBeamSelfTakeMicStart(TakeMicType type) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamSelfTakeMicStart(type);
        }
    }

    public void notifyBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamSelfTakeMicStop(reason, type);
        }
    }

    public void notifyBeamSelfMuteChange(boolean isMuted) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamSelfMuteChange(isMuted);
        }
    }

    public void notifyBeamChangeByPosition(int position, GroupAudioUser user) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamChangeByPosition(position, user);
        }
    }

    public void notifyBeamRemoteTalk(String action, int position, GroupAudioUser user) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamRemoteTalk(action, position, user);
        }
    }

    public void notifyBeamAllTalking(boolean allOpen) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamAllTalking(allOpen);
        }
    }

    public void notifyBeamTakeMicUserListChange(List<GroupAudioUser> userList) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onBeamTakeMicUserListChange(userList);
        }
    }

    public void notifyHostSeatForAnimChange(boolean show) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onHostSeatForAnimChange(show);
        }
    }

    public void notifyRoomMute(boolean isRoomMuted) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onRoomMute(isRoomMuted);
        }
    }

    public void notifyShowApplyHostHot(boolean show) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onShowApplyHostHot(show);
        }
    }

    public void notifyTakeMicUserListRequestFinish(boolean isFinished) {
        int size = items.size();
        for (int i = 0; i < size && i < items.size(); i++) {
            items.get(i).onTakeMicUserListRequestFinish(isFinished);
        }
    }
}
