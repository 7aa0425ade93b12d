/*
 * Bottom-bar music button for the chat room. onViewCreated2 has to run first. It registers the
 * panel with the host fragment and takes the LiveMusicManager from the fragment's message manager,
 * which is a MusicProvider. It also subscribes a PanelCloseListener and makes the manager the
 * processor's music callback. A click records analytics, refuses to open when the mic is closed,
 * and opens LiveMusicListFra wired to the manager once storage permission is granted, or else
 * requests that permission. Leaving the mic dismisses a list that is showing.
 */
package app.audio.room.music.beam;

import app.common.helper.AppUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.room.chat.listener.ChatFraAccessor;
import app.context.AppContext;
import app.toast.ToastUtils;

import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.core.module.music.LiveMusicListFra;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;
import com.app.util.PermissionUtil;

public class MusicButtonPanel extends BeamListenerBase implements LiveMusicListFra.MusicListCallback {
    public LiveMusicManager musicManager;
    public MusicProvider beamController;
    public LiveMusicListFra musicListFragment;

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Music;
    }

    /**
     * Needs a host; before one is set the click does nothing.
     */
    public void onButtonClick() {
        ChatFraAccessor inlet = this.host;
        if (inlet == null) {
            return;
        }
        AppUtils.trackMusic(inlet.getRoomKey(), 1, 0L, this.host.getRoomType().getType());
        // The mic check comes before the permission check, so a closed mic only shows the toast
        // and records no drawer click.
        if (!this.host.getRoomDataStore().isMicOpen()) {
            ToastUtils.showResToast(AppContext.getContext(), R.string.play_not_music, Toast.LENGTH_SHORT);
            return;
        }
        // The list opens only when no storage permission is denied. Otherwise the permissions are
        // requested with code 128, and this click opens nothing.
        String[] permissions = PermissionUtil.STORAGE_PERMISSIONS;
        if (!PermissionUtil.isAnyPermissionDenied(permissions)) {
            LiveMusicManager manager = this.musicManager;
            LiveMusicListFra listFra = new LiveMusicListFra();
            listFra.playerManager = manager;
            listFra.callback = this;
            listFra.roomSession = inlet;
            this.musicListFragment = listFra;
            listFra.show2(this.host.getFragmentManager(), "nujoommusicfra");
        } else {
            ActivityCompat.requestPermissions(inlet.getHostActivity(), permissions, 128);
        }
        AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Music_Click);
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason beamStopReason, TakeMicType onMicEntranceType) {
        // Nothing to dismiss if no list was opened from this panel.
        LMDialogFragmentProxy listFra = this.musicListFragment;
        if (listFra == null) {
            return;
        }
        if (listFra.isShowing()) {
            this.musicListFragment.dismiss();
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.host.fragment.addUiListener(this);
        ChatFraAccessor inlet = this.host;
        this.host = inlet;
        // If the message manager is null, musicManager keeps its earlier value, null on first
        // creation, and the processor callback still receives that value.
        this.beamController = inlet.fragment.getMessageManager();
        if (this.beamController != null) {
            this.beamController.addStateListener(new PanelCloseListener(this));
            this.musicManager = this.beamController.getMusicManager();
        }
        inlet.fragment.getStatistics().beamClient.getLiveSolution().setLiveBackMusicCallBack(this.musicManager);
        if (this.host.getRoomDataStore().isMicOpen() && this.musicManager != null && this.musicManager.playing) {
            AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.music_cd_animation);
        }
    }

    @Override
    public void onBeamSelfTakeMicStart(TakeMicType onMicEntranceType) {
    }
}
