/*
 * A player panel showing the current track's name, elapsed and total time, progress, play or pause
 * state, volume and play mode. It sends the user's actions back to the playback manager.
 * setLiveManager must run before bindMusic, the volume release and the play-state and play-mode
 * clicks can work, because these read liveManager. Progress arrives through onProgress; the other
 * LiveMusicManager.MusicManagerListener callbacks are empty here. Pause, resume, seek and volume
 * reach the player through clickCallback cast to LiveMusicListFra and its playerManager. The
 * volume release also applies through liveManager.
 */
package com.app.audio.room.core.module.music;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livesdk.R;
import com.app.view.LowMemImageView;
import com.ralviria.recordlib.service.model.processor.BaseProcessor;

import app.audio.room.music.beam.LiveMusicManager;
import app.audio.room.music.beam.BeamMusicModule;
import app.audio.room.music.beam.MusicTrack;
import app.audio.room.music.beam.MusicUtil;
import app.context.AppContext;

public class MusicPlayerView extends ConstraintLayout implements LiveMusicManager.MusicManagerListener, View.OnClickListener {

    public LinearLayout playerLayout;
    public LinearLayout voiceLayout;
    public LowMemImageView playModeImage;
    public SeekBar voiceSeekBar;
    public LowMemImageView voiceCloseImage;
    public LowMemImageView voiceTv;


    public TextView nameText;
    public TextView curTimeText;
    public TextView totalTimeText;
    public LowMemImageView stateImage;
    public MusicSeekBar progressBar;
    public LiveMusicManager liveManager;
    public PlayViewClickCallback clickCallback;

    public MusicPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MusicPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Both constructors call this. The layout is inflated into this view itself, so each
     * findViewById searches it. The two seek listeners are field initializers, which run right
     * after super(...) and so before this method, which means they are non-null when attached
     * below.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fra_live_music_palyer_layout, this);
        playerLayout = findViewById(R.id.player_layout);
        voiceLayout = findViewById(R.id.voice_layout);
        playModeImage = findViewById(R.id.play_mode_tv);
        voiceSeekBar = findViewById(R.id.voice_seekBar);
        voiceCloseImage = findViewById(R.id.music_voice_close);
        voiceTv = findViewById(R.id.music_voice_tv);
        stateImage = findViewById(R.id.musicplayer_state_img);
        nameText = findViewById(R.id.music_name_tv);
        curTimeText = findViewById(R.id.music_cur_time);
        totalTimeText = findViewById(R.id.music_total_time);
        progressBar = findViewById(R.id.music_progress);

        stateImage.setOnClickListener(this);
        voiceTv.setOnClickListener(this);
        voiceCloseImage.setOnClickListener(this);
        playModeImage.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(progressSeekListener);
        voiceSeekBar.setOnSeekBarChangeListener(voiceSeekListener);
    }

    /**
     * A null track returns early and leaves the previous values on screen.
     */
    public void bindMusic(MusicTrack track) {
        if (track == null) {
            return;
        }

        String name = MusicUtil.cleanFileName(track.title);
        nameText.setText(name);
        curTimeText.setText("" + MusicUtil.formatDuration(track.progress));
        // Max is set before progress because SeekBar clamps progress to the current max. With an
        // old max of 100, setting progress 150000 first would store 100.
        progressBar.setMax(track.duration);
        progressBar.setProgress(track.progress);
        totalTimeText.setText("" + MusicUtil.formatDuration(track.duration));
        stateImage.setImageResource(track.playing ? R.drawable.music_state_playing : R.drawable.music_state_pause);
        //音量
        voiceSeekBar.setProgress(liveManager.getVolume());

    }


    public void setMusicProgress(int progress) {
        if (progressBar != null)
            progressBar.setProgress(progress);
    }

    // 设置音频条目音量
    public void setMusicVolume(int volume) {
        voiceSeekBar.setProgress(volume);
    }


    public void setLiveManager(LiveMusicManager liveManager) {
        this.liveManager = liveManager;
        // The manager is stored first because setPlayMode returns early without it. The call then
        // writes the manager's own mode back to it and sets the matching icon.
        setPlayMode(liveManager.playMode);
    }

    @Override
    public void onTrackSelected(MusicTrack track) {


    }

    @Override
    public void onTrackStarted(MusicTrack track) {


    }

    @Override
    public void onTrackRemoved(MusicTrack track) {


    }

    @Override
    public void onProgress(long ts) {
        // The bar takes an int, so ts is narrowed. The time text is formatted from the full long.
        setMusicProgress((int) ts);
        curTimeText.setText("" + MusicUtil.formatDuration(ts));
    }


    @Override
    public void onClick(View v) {
        if (v == stateImage) {
            if (liveManager != null) {
                //不在播放状态
                if (liveManager.playing) {
                    if (clickCallback != null) {
                        LiveMusicManager manager = ((LiveMusicListFra) clickCallback).playerManager;
                        if (manager != null) {
                            manager.pause();
                        }
                    }
                    stateImage.setImageResource(R.drawable.music_state_pause);
                } else {
                    // Resuming needs a fragment manager that has a current track and a player
                    // reporting isWorking(). The icon below is set to playing whether or not that
                    // resume ran.
                    if (clickCallback != null) {
                        LiveMusicManager manager = ((LiveMusicListFra) clickCallback).playerManager;
                        if (manager != null && manager.currentTrack != null) {
                            BaseProcessor processor = manager.player;
                            if (processor != null && processor.isWorking()) {
                                // playbackListener must be a
                                // BeamMusicModule.PlaybackStateListener. The resume time is
                                // recorded and the play event reported before playback resumes.
                                BeamMusicModule.PlaybackStateListener stateCallback = (BeamMusicModule.PlaybackStateListener) manager.playbackListener;
                                stateCallback.onPlaybackStarted();
                                manager.player.resumePushLiveMusic();
                                manager.currentTrack.playing = true;
                                manager.playing = true;
                            }
                        }
                    }
                    stateImage.setImageResource(R.drawable.music_state_playing);
                }
            }
        } else if (v == voiceTv) {
            // The speaker button swaps the player row for the volume row, and the close button
            // swaps them back.
            playerLayout.setVisibility(View.GONE);
            voiceLayout.setVisibility(VISIBLE);
        } else if (v == voiceCloseImage) {
            playerLayout.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(GONE);
        } else if (v == playModeImage) {
            if (liveManager == null) return;
            // Cycles the modes 1→2→3→1. From 3, 3+1=4 resets to 1, and from 0 the next mode is 1.
            // A stored mode that lands outside 1..3 is ignored by setPlayMode.
            int model = liveManager.playMode + 1;
            if (model == 4) model = 1;
            setPlayMode(model);
        }
    }

    /**
     * Volume is applied only when the finger lifts, not during the drag. It goes to the fragment's
     * player when a callback is set, then again to liveManager's player, each only if that player
     * isWorking().
     */
    public SeekBar.OnSeekBarChangeListener voiceSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        //停止滑动
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (clickCallback != null) {
                int progress = seekBar.getProgress();
                LiveMusicManager manager = ((LiveMusicListFra) clickCallback).playerManager;
                if (manager != null) {
                    BaseProcessor processor = manager.player;
                    if (processor != null && processor.isWorking()) {
                        manager.player.setLiveMusicVolume(progress);
                    }
                }
            }
            int volume = seekBar.getProgress();
            // liveManager is read without a check, so this release needs setLiveManager to have
            // run.
            BaseProcessor processor = liveManager.player;
            if (processor != null && processor.isWorking()) {
                liveManager.player.setLiveMusicVolume(volume);
            }
        }
    };

    /**
     * Seeks when the drag ends, passing the bar's progress, which is in the same units as the
     * track.duration and track.progress set in bindMusic. Without a callback or a working player,
     * the bar moves but playback does not.
     */
    public SeekBar.OnSeekBarChangeListener progressSeekListener = new SeekBar.OnSeekBarChangeListener() {

        //数值改变
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        //停止滑动
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (clickCallback != null) {
                long position = seekBar.getProgress();
                LiveMusicManager manager = ((LiveMusicListFra) clickCallback).playerManager;
                if (manager != null) {
                    BaseProcessor processor = manager.player;
                    if (processor != null && processor.isWorking()) {
                        manager.player.setPushLiveMusicCurTS(position);
                    }
                }
            }
        }
    };


    /**
     * An empty interface. The click and seek handlers cast it to LiveMusicListFra to reach
     * playerManager.
     */
    public interface PlayViewClickCallback {
    }

    public void setPlayViewClickCallBack(PlayViewClickCallback callback) {
        clickCallback = callback;
    }


    // 1 单曲，2 循环，3 随机
    public final void setPlayMode(int playMode) {
        // Does nothing without a manager. Only 1, 2 and 3 are handled; each one sets the manager's
        // mode and then the matching icon, and any other value changes neither.
        if (liveManager == null) return;
        switch (playMode) {
            case 1:
                liveManager.setPlayMode(1);
                Drawable danqu_img = AppContext.application.getResources().getDrawable(R.drawable.live_music_repaet_single);
                playModeImage.setImageDrawable(danqu_img);
                break;
            case 2:
                liveManager.setPlayMode(2);
                Drawable loop_img = AppContext.application.getResources().getDrawable(R.drawable.live_music_repaet_loop);
                playModeImage.setImageDrawable(loop_img);
                break;
            case 3:
                liveManager.setPlayMode(3);
                Drawable random_img = AppContext.application.getResources().getDrawable(R.drawable.live_music_repaet_random);
                playModeImage.setImageDrawable(random_img);
                break;
        }
    }
}
