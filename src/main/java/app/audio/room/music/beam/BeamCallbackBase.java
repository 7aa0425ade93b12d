/*
 * Forwards each beam invite callback it overrides to the BeamInviteStateKt notify function of the
 * same event, passing itself first and its arguments unchanged. This lets a room presenter that
 * also serves music receive beam events without writing the forwarding itself. The class is
 * abstract and leaves the three MusicProvider methods to subclasses such as BeamMusicModule.
 */
package app.audio.room.music.beam;

import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import app.room.presenter.RoomPresenter;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import java.util.List;

abstract public class BeamCallbackBase extends RoomPresenter implements BeamInviteListener, MusicProvider {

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
     * Take-mic start is forwarded here, while BeamListenerBase forwards room mute instead, so the
     * two bases differ by one event each.
     */
    @Override
    public void onBeamSelfTakeMicStart(TakeMicType takeMicType) {
        BeamInviteStateKt.notifySelfTakeMicStart(this, takeMicType);
    }

    @Override
    public void onBeamTakeMicUserListChange(List list) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, list);
    }

    @Override
    public void onHostSeatForAnimChange(boolean visible) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, visible);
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
