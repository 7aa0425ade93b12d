/*
 * Runs the bottom-bar button for the user's own microphone. onAttach2 sets host and registers this
 * presenter with the seat panel as a beam listener, and onViewCreated2 then sets the starting
 * visibility. After that, the self take-mic start and stop callbacks show and hide the button, and
 * self-mute changes swap its icon. A click records a tracking event and asks the room data store
 * to check microphone permission.
 */
package app.room.bottombutton.selfsound;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.audio.room.beam.BeamViewHost;
import app.room.chat.listener.ChatFraAccessor;
import audio.room.AudioRoomCallbacks;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import com.app.livesdk.R;
import app.common.helper.AppUtils;

/**
 * 自己的麦克风开关按钮
 */
public class SelfSoundButtonPresenter extends SelfSoundBasePresenter {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Self_Sound;
    }

    @Override
    public boolean isVisible() {
        // Answers with the data store's isMuted(), and with false whenever the view, host or store
        // is missing.
        if (view == null || host == null) {
            return false;
        }
        AudioRoomCallbacks store = host.getRoomDataStore();
        if (store == null) {
            return false;
        }
        return store.isMuted();
    }

    /**
     * context and host are the same accessor, and every later method depends on host.
     */
    @Override
    public void onAttach2(@NonNull ChatFraAccessor context) {
        this.context = context;
        host = context;
        BeamViewHost seatPanel = context.getSeatPanel();
        if (seatPanel != null) {
            seatPanel.addBeamListener(this);
        }
    }

    @Override
    public void onButtonClick() {
        if (host == null) {
            return;
        }
        AudioRoomCallbacks store = host.getRoomDataStore();
        if (store == null) {
            return;
        }
        // 记录点击信息
        AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Mic_Click);
        // The click never redraws the icon itself; the icon changes only when onBeamSelfMuteChange
        // or setButtonVisible runs.
        store.checkMicPermission(null);
    }

    public void updateSoundIcon(boolean muted) {
        if (view == null) {
            return;
        }
        // Only an ImageView is updated; any other view type is left as it is. Example: muted true
        // selects voice_room_self_sound_mute.
        if (view instanceof ImageView) {
            ((ImageView)view).setImageResource(
                    muted? R.drawable.voice_room_self_sound_mute : R.drawable.voice_room_self_sound_open);
        }
    }

    public void setButtonVisible(boolean visible) {
        if (view == null || host == null) {
            return;
        }
        AudioRoomCallbacks store = host.getRoomDataStore();
        if (store == null) {
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
            // The icon is derived from the mic state: isMicOpen() false gives muted true and the
            // mute drawable. Hiding the button leaves the icon untouched.
            updateSoundIcon(!store.isMicOpen());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBeamSelfMuteChange(boolean mute) {
        updateSoundIcon(mute);
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType type) {
        setButtonVisible(true);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason reason, TakeMicType beamType) {
        // Hides the button for every stop reason and mic type.
        setButtonVisible(false);
    }

    /**
     * host is dereferenced unchecked, so onAttach2 must come first. The initial visibility
     * follows isBeamEnabled().
     */
    @Override
    public void onViewCreated2(@NonNull View rootView) {
        BeamViewHost seatPanel = host.getSeatPanel();
        if (seatPanel != null) {
            setButtonVisible(seatPanel.isBeamEnabled());
        }
    }
}
