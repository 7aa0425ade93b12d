/*
 * Runs the bottom-drawer button that mutes or unmutes room sound, drawing its icon through the
 * button listener rather than on a view. onAttach2 registers this presenter as a UI listener on
 * the fragment, onViewCreated2 sets the first icon from the seat panel, and onRoomMute redraws it
 * afterwards. A click asks the beam room session to query take-mic users and redraws the icon from
 * the Boolean that the session returns. The remaining beam callbacks are passed on to
 * BeamInviteStateKt.
 */
package app.room.bottombutton.sound;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import app.audio.room.beam.BeamViewHost;
import app.room.chat.listener.ChatFraAccessor;
import app.beam.presenter.BaseAudioBeamControl;
import app.beam.invite.callback.BeamInviteListener;
import app.beam.invite.callback.BeamInviteStateKt;
import audio.room.AudioRoomCallbacks;
import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyRejectReason;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;
import app.common.helper.AppUtils;

import java.util.List;

/**
 * 语音房房间声音(静音)按钮Presenter
 */
public class RoomSoundButtonPresenter extends SoundButtonBasePresenter implements BeamInviteListener {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Room_Sound;
    }

    /**
     * Both context and host are set to the same accessor, and later methods read host.
     * Registering on the fragment is what routes onRoomMute and the other beam callbacks here.
     */
    @Override
    public void onAttach2(@NonNull ChatFraAccessor context) {
        this.context = context;
        host = context;
        context.fragment.addUiListener(this);
    }

    @Override
    public void onButtonClick() {
        // Does nothing when host or its data store is absent, which includes any click before
        // onAttach2.
        if (host == null) {
            return;
        }
        AudioRoomCallbacks store = host.getRoomDataStore();
        if (store == null) {
            return;
        }
        BaseAudioBeamControl beamControl = store.getBeamControl();
        if (beamControl != null) {
            // The icon update and the click tracking both happen inside the callback, so with no
            // beam control nothing changes and no click is logged. The result is unboxed for
            // updateSoundIcon, so the callback needs a non-null Boolean.
            beamControl.roomSession.queryTakeMicUsers(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean muted) {
                    updateSoundIcon(muted);
                    AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.BOTTOM_DRAWER_SPEAKER_CLICK);
                }
            });
        }
    }

    public void updateSoundIcon(boolean muted) {
        int iconRes = muted? R.drawable.voice_room_sound_mute : R.drawable.voice_room_sound;
        // Without a listener the icon change is dropped. No view is needed here, unlike the
        // self-sound button. Example: muted true gives voice_room_sound_mute.
        if (listener != null) {
            listener.setButtonIcon(ButtonType.Room_Sound, iconRes);
        }
    }

    @Override
    public void onRoomMute(boolean mute) {
        updateSoundIcon(mute);
    }

    /**
     * host is read without a null check, so onAttach2 must run first. Without a seat panel
     * the icon keeps its current state.
     */
    @Override
    public void onViewCreated2(@NonNull View rootView) {
        BeamViewHost seatPanel = host.getSeatPanel();
        if (seatPanel != null) {
            // isTakingMic() is used directly as the muted flag: true shows voice_room_sound_mute
            // and false shows voice_room_sound.
            updateSoundIcon(seatPanel.isTakingMic());
        }
    }

    /**
     * From here on, each of the eleven remaining beam callbacks only hands this presenter and its
     * arguments to the like-named notify function in BeamInviteStateKt.
     */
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
    public void onBeamSelfMuteChange(boolean mute) {
        // Unlike in SelfSoundButtonPresenter, a self-mute change does not redraw this button's
        // icon.
        BeamInviteStateKt.notifySelfMuteChange(this, mute);
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        BeamInviteStateKt.notifySelfTakeMicStart(this, type);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType type) {
        BeamInviteStateKt.notifySelfTakeMicStop(this, reason, type);
    }

    @Override
    public void onBeamTakeMicUserListChange(List list) {
        BeamInviteStateKt.notifyTakeMicUserListChange(this, list);
    }

    @Override
    public void onHostSeatForAnimChange(boolean change) {
        BeamInviteStateKt.notifyHostSeatForAnimChange(this, change);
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
