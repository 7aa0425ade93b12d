/*
 * Shared base for the self-microphone bottom button: a BottomButton that also listens for
 * beam-invite events. Nine of the listener callbacks are handled the same way, each passing this
 * presenter and its arguments to the like-named notify function in BeamInviteStateKt. The
 * self-mute and self take-mic callbacks are not overridden here; SelfSoundButtonPresenter supplies
 * them.
 */
package app.room.bottombutton.selfsound;

import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.room.bottombutton.BottomButton;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;

import java.util.List;

/**
 * A subclass that overrides one of these forwarders without calling super replaces the
 * BeamInviteStateKt call for that event.
 */
public abstract class SelfSoundBasePresenter extends BottomButton implements BeamInviteListener {

    @Override
    public void onBeamAllTalking(boolean allTalking) {
        BeamInviteStateKt.notifyAllTalking(this, allTalking);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus status, ApplyRejectReason reason) {
        BeamInviteStateKt.notifyApplyStatusChange(this, status, reason);
    }

    @Override
    public void onBeamChangeByPosition(int position, GroupAudioUser user) {
        BeamInviteStateKt.notifyChangeByPosition(this, position, user);
    }

    @Override
    public void onBeamRemoteTalk(String uid, int position, GroupAudioUser user) {
        BeamInviteStateKt.notifyRemoteTalk(this, uid, position, user);
    }

    @Override
    public void onBeamTakeMicUserListChange(List list) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, list);
    }

    @Override
    public void onHostSeatForAnimChange(boolean change) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, change);
    }

    /**
     * RoomSoundButtonPresenter does not extend this class, and it handles onRoomMute by redrawing
     * its icon instead of forwarding.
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
    public void onTakeMicUserListRequestFinish(boolean finish) {
        BeamInviteStateKt.notifyTakeMicUserListRequestFinish(this, finish);
    }
}
