/*
 * Listens to mic-seat and beam invite events for the fragment. Every callback except one forwards
 * its arguments, with this listener, to the matching BeamInviteStateKt notify function. The
 * exception is the take-mic list request result: when that request succeeds, it starts the
 * keep-alive service for the fragment's room. That result is the only place this listener acts on
 * the fragment itself.
 */
package app.audio.room.live;

import android.app.Activity;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.PageKeepHelper;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;

import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;

import java.util.List;

public class TakeMicListener implements BeamInviteListener {
    public final LiveAudioPlayerFragment fragment;

    public TakeMicListener(LiveAudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeamChangeByPosition(int index, GroupAudioUser beamUser) {
        // Forwarding pattern used throughout: the listener is passed first, then the original
        // arguments unchanged.
        BeamInviteStateKt.notifyChangeByPosition(this, index, beamUser);
    }

    @Override
    public void onBeamApplyStatusChange(ApplyStatus applyStatus, ApplyRejectReason rejectReason) {

        BeamInviteStateKt.notifyApplyStatusChange(this, applyStatus, rejectReason);
    }

    @Override
    public void onBeamRemoteTalk(String room_id, int current_position, GroupAudioUser user) {
        BeamInviteStateKt.notifyRemoteTalk(this, room_id, current_position, user);
    }

    @Override
    public void onBeamAllTalking(boolean is_all_mute) {
        BeamInviteStateKt.notifyAllTalking(this, is_all_mute);
    }

    @Override
    public void onHostSeatForAnimChange(boolean show) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, show);
    }

    @Override
    public void onShowApplyHostHot(boolean applyHostHot) {
        BeamInviteStateKt.notifyShowApplyHostHot(this, applyHostHot);
    }

    /**
     * The seat list is a raw List and is passed through without being inspected.
     */
    @Override
    public void onBeamTakeMicUserListChange(List room_seat_number) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, room_seat_number);
    }

    @Override
    public void onBeamSelfMuteChange(boolean show) {
        BeamInviteStateKt.notifySelfMuteChange(this, show);
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        BeamInviteStateKt.notifySelfTakeMicStart(this, type);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
        BeamInviteStateKt.notifySelfTakeMicStop(this, reason, type);
    }

    /**
     * 成功获取到接麦列表的回调
     */
    @Override
    public void onTakeMicUserListRequestFinish(boolean success) {
        // getActivity returns null once the fragment is detached. The keep service is started only
        // when the request succeeded and the activity exists and is not destroyed. Otherwise the
        // call is silently skipped.
        Activity activity = this.fragment.getActivity();
        if (success && activity != null && !activity.isDestroyed()) {
            // 开启保活
            PageKeepHelper.startKeepService(activity, this.fragment.roomId,
                    PageKeepHelper.Operate.KeepLive);
        }
    }

    @Override
    public void onRoomMute(boolean is_mute) {
        // The room-wide mute flag is forwarded in the same way as the other events.
        BeamInviteStateKt.notifyRoomMute(this, is_mute);
    }
}
