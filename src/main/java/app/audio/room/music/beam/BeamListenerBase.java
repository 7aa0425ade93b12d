/*
 * Does the same forwarding as BeamCallbackBase, but for a bottom-bar button. Each override passes
 * itself and its arguments to the BeamInviteStateKt notify function of the same event. It forwards
 * onRoomMute and not the take-mic start event, which its subclass MusicButtonPanel overrides with
 * an empty body.
 */
package app.audio.room.music.beam;

import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.room.bottombutton.BottomButton;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;

import java.util.List;

abstract public class BeamListenerBase extends BottomButton implements BeamInviteListener {
    @Override
    public void onBeamAllTalking(boolean allTalking) {
        BeamInviteStateKt.notifyAllTalking(this, allTalking);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus state, ApplyRejectReason reason) {
        BeamInviteStateKt.notifyApplyStatusChange(this, state, reason);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser user) {
        BeamInviteStateKt.notifyChangeByPosition(this, position, user);
    }

    @Override
    public void onBeamRemoteTalk(String groupName, int accessType, GroupAudioUser uiUser) {
        BeamInviteStateKt.notifyRemoteTalk(this, groupName, accessType, uiUser);
    }

    @Override
    public void onBeamSelfMuteChange(boolean mute) {
        BeamInviteStateKt.notifySelfMuteChange(this, mute);
    }

    /**
     * The raw list goes through unchecked, exactly as the presenter-side base does.
     */
    @Override
    public void onBeamTakeMicUserListChange(List list) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, list);
    }

    @Override
    public void onHostSeatForAnimChange(boolean visible) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, visible);
    }

    /**
     * Room-wide mute is only forwarded here, while BeamMusicModule handles the same event by
     * switching the music mixing mode.
     */
    @Override
    public void onRoomMute(boolean mute) {
        BeamInviteStateKt.notifyRoomMute(this, mute);
    }

    @Override
    public void onShowApplyHostHot(boolean show) {
        BeamInviteStateKt.notifyShowApplyHostHot(this, show);
    }

    @Override
    public void onTakeMicUserListRequestFinish(boolean success) {
        BeamInviteStateKt.notifyTakeMicUserListRequestFinish(this, success);
    }
}
