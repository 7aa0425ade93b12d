/*
 * Ties room music playback to the room lifecycle and beam state. attachRoom has to run first: it
 * stores the host, points the LiveMusicManager at the stream player's live solution, copies the
 * current mute state and installs a PlaybackStateListener. That listener times each playback and
 * reports start and stop through AppUtils.trackMusic. A room type change or leaving the mic pauses
 * music, leaving the room stops it, and room mute switches the mixing mode while music plays. When
 * leaving the mic pauses active playback, the listener registry is notified.
 */
package app.audio.room.music.beam;

import app.common.helper.AppUtils;
import androidx.annotation.NonNull;

import app.room.callback.RoomHost;
import app.room.beam.player.BeamPlayerBase;
import app.room.beam.player.BeamPlayerHolder;
import live.vcall.player.VcallAudiencePlayer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.request.RoomLeaveType;
import com.ralviria.recordlib.service.model.processor.CommonIMLive;

public class BeamMusicModule extends BeamCallbackBase {
    public final MusicListenerRegistry listenerRegistry = new MusicListenerRegistry();
    public LiveMusicManager musicManager = new LiveMusicManager();
    /**
     * Wall-clock start of the playback being timed, in milliseconds. A value of 0 means nothing is
     * being timed, so a stop that had no start reports no duration.
     */
    public long playStartTime = 0;

    /**
     * LiveMusicManager casts its playbackListener to this class, so this is the type that field
     * must hold.
     */
    public class PlaybackStateListener implements MusicUtil.PlaybackCallback {

        public void onPlaybackStarted() {
            BeamMusicModule.this.playStartTime = System.currentTimeMillis();
            BeamMusicModule.reportPlayEvent(BeamMusicModule.this, 103, 0L);
        }

        /**
         * Only a real stop (true) is reported; startPlay passes false, which leaves the timing
         * alone. Example: a start at 10000 ms and a stop at 25000 ms report event 104 with 15000.
         */
        public void onPlaybackStopped(boolean isStopped) {
            if (!isStopped) {
                return;
            }
            BeamMusicModule module = BeamMusicModule.this;
            if (module.playStartTime != 0) {
                BeamMusicModule.reportPlayEvent(module, 104, System.currentTimeMillis() - BeamMusicModule.this.playStartTime);
            }
            // The reset keeps a later second stop, such as stopPlay after pause, from reporting
            // the same interval again.
            BeamMusicModule.this.playStartTime = 0;
        }

    }


    /**
     * Nothing is reported while room is null, that is, before attachRoom has stored a host.
     */
    public static void reportPlayEvent(BeamMusicModule module, int event, long duration) {
        RoomHost host = module.room;
        if (host != null) {
            AppUtils.trackMusic(host.getCurrentUser().roomInfo.roomId, event, duration, module.room.getCurrentUser().roomInfo.vTypes);
        }
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
        musicManager.pause();
    }

    @Override
    public void addStateListener(MusicStateListener listener) {
        listenerRegistry.addListener(listener);
    }

    @Override
    public void onRoomLeft(RoomLeaveType type) {
        musicManager.stopPlay();
    }

    @Override
    public void attachRoom(@NonNull RoomHost host) {
        this.room = host;
        // The cast means attachRoom needs a host that is a BaseRoomCoreDataManager.
        BaseRoomCoreDataManager manager = (BaseRoomCoreDataManager) host;
        BeamPlayerBase beamPlayer = manager.streamManager;
        if (beamPlayer != null) {
            // The stream manager is taken to be a BeamPlayerHolder, and its live solution becomes
            // the processor that pushes the music.
            VcallAudiencePlayer player = ((BeamPlayerHolder) beamPlayer).player;
            musicManager.player = player.beamClient.getLiveSolution();
        }
        LiveMusicManager musicManager = this.musicManager;
        boolean z = manager.mediaManager.isMuted;
        // The mute state is copied now so that later startPlay calls push with it; a track already
        // playing gets the new mixing mode at once.
        musicManager.muted = z;
        if (musicManager.playing) {
            CommonIMLive commonIMLive = musicManager.player;
            if (commonIMLive != null) {
                commonIMLive.setAudioMixingMode(z);
            }
        }
        // Installed last, after the player. Until this line startPlay finds no listener and
        // returns -30.
        this.musicManager.playbackListener = new PlaybackStateListener();
    }

    @Override
    public LiveMusicManager getMusicManager() {
        return musicManager;
    }

    @Override
    public void onBeamSelfTakeMicStop(BeamStopReason beamStopReason, TakeMicType onMicEntranceType) {

        LiveMusicManager musicManager = this.musicManager;
        // Pauses and notifies registry listeners, such as PanelCloseListener, only when music was
        // actually playing.
        if (musicManager.playing) {
            musicManager.pause();
            listenerRegistry.notifyListeners();
        }
    }

    @Override
    public void onRoomMute(boolean roomMustMuted) {
        LiveMusicManager manager = this.musicManager;
        if (manager != null) {
            boolean mute = roomMustMuted;
            manager.muted = mute;
            if (manager.playing) {
                CommonIMLive processor = manager.player;
                if (processor != null) {
                    processor.setAudioMixingMode(mute);
                }
            }
        }
    }

    @Override
    public void removeStateListener(MusicStateListener listener) {
        listenerRegistry.removeListener(listener);
    }

}
