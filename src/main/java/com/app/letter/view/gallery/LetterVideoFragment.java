/*
 * Plays one chat video inside a gallery page, with a cover image, a resume button, a play or pause
 * button, a seek bar and a time label. onViewCreated reads the "url" and "coverUrl" arguments,
 * shows the cover and calls startPlayback, which throws away any old player and builds a fresh
 * one. Playback only starts while the page is visible to the user; leaving the page releases the
 * player and puts the controls back to the resume state. Player, loading and RTC callbacks post UI
 * changes through the shared handler, and errors close the player with progressUpdater so playback
 * can be restarted.
 */
package com.app.letter.view.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.kewlplayer.KewlPlayerVideoHolder;
import com.app.kewlplayer.KewlPlayerVideoSeekBar;
import com.app.user.fra.BaseFra;
import com.app.view.DetachedImageView;
import com.app.view.LowMemImageView;
import com.app.view.VisibilityFrameLayout;
import com.ralviria.recordlib.service.util.LVRTCCode;
import com.nujoom.live.R;

import app.letter.view.gallery.listener.VideoSizeListener;
import app.letter.view.gallery.listener.VideoStopRunnable;
import app.player.callback.PlayerCallback;
import core.live.player.LoadingCallback;
import app.player.callback.RtcEventListener;
import app.core.base.util.DensityUtil;

public class LetterVideoFragment extends BaseFra implements View.OnClickListener, PlayerCallback, LoadingCallback,
        RtcEventListener, SeekBar.OnSeekBarChangeListener, VisibilityFrameLayout.PlayerProgressCallBack {


    public VisibilityFrameLayout playerContainer = null;

    public static final int defaultPosition = 0;
    public LowMemImageView coverImage;

    public KewlPlayerVideoHolder player = null;

    public DetachedImageView resumeButton;

    public ImageView playButton;

    public KewlPlayerVideoSeekBar progressSeekBar;
    public TextView progressText;
    public ProgressBar loadingProgress;

    public String videoUrl;

    public String coverUrl;


    /**
     * Passed to closeVideo after an error; when run it restarts playback by building a new player,
     * but only while the activity is alive and this page is the visible one.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (!isActivityAlive() || !getUserVisibleHint()) {
                return;
            }

            startPlayback();
        }
    };

    public int duration = 0;

    /**
     * Turns a second count into hh:mm:ss, returning null for a negative count; for example 3725
     * gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so "01:02:05".
     */
    public String formatTime(int seconds) {
        if (seconds < 0) {
            return null;
        }
        int hour, minute;
        minute = seconds / 60;
        seconds = seconds % 60;

        hour = minute / 60;
        minute = minute % 60;

        return String.format("%02d:%02d:%02d", hour, minute, seconds);
    }

    /**
     * Hides the play button, seek bar and time label and sets the bar back to 0; used whenever
     * playback stops in a way that needs the resume state.
     */
    public final void resetControls() {
        playButton.setVisibility(View.GONE);
        progressSeekBar.setVisibility(View.GONE);
        // 进度条归位
        progressSeekBar.setProgress(0);
        progressText.setVisibility(View.GONE);
    }

    /**
     * Always releases the current player and creates a new one, so calling it again restarts from
     * scratch; a url starting with "http" is passed to the player holder as true, anything else as
     * false.
     */
    public final void startPlayback() {

        loadingProgress.setVisibility(View.VISIBLE);

        if (player != null) {
            player.release();
        }
        player = new KewlPlayerVideoHolder(getContext(), null, videoUrl.startsWith("http"),true);
        player.setLoadingCallback(LetterVideoFragment.this);
        player.setCallback(LetterVideoFragment.this);

        if (getUserVisibleHint()) {
            player.setVideoPath(videoUrl);
            if (null != player && null != playerContainer) {
                player.setmScreenChangedListener(new VideoSizeListener(this));
                // If the video size is already known, the layout is sized and the player attached
                // at once; otherwise this waits for the size callback registered just above.
                if (player.getmVideoWidth() != 0 && player.getmVideoHeight() != 0) {
                    adjustVideoLayout(player.getmVideoWidth(), player.getmVideoHeight());
                    player.setParentView(playerContainer);
                }
            }

            player.start();
            coverImage.setVisibility(View.GONE);
            progressSeekBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        } else {
            resumeButton.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            resetControls();
        }


    }


    /**
     * Portrait videos fill the container; landscape videos span the screen width at their aspect
     * ratio and are centred vertically with a top margin. A reported rotation of 90 or 270 swaps
     * the orientation test. Example: a 1920x1080 video on a 1080x2340 screen gives a ratio of
     * 0.5625, a height of 607 and a top margin of 866.
     */
    public final void adjustVideoLayout(int videoWidth, int videoHeight) {

        if (null != player && null != playerContainer) {
            player.getRotationDegree();
            boolean isVideoStanding = videoWidth < videoHeight;
            if (player.getRotationDegree() == 90 || player.getRotationDegree() == 270) {
                isVideoStanding = !isVideoStanding;
            }

            if (isVideoStanding) {
                RelativeLayout.LayoutParams mRelativeLayoutParam = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                mRelativeLayoutParam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                mRelativeLayoutParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mRelativeLayoutParam.topMargin = 0;
                playerContainer.setLayoutParams(mRelativeLayoutParam);
            } else {
                float height = videoHeight * 1.0f / videoWidth;
                int surfaceViewContainerHeight = DensityUtil.getScreenHeight();
                RelativeLayout.LayoutParams mRelativeLayoutParam = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                mRelativeLayoutParam.height = (int) (DensityUtil.getScreenWidth() * height);
                mRelativeLayoutParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                mRelativeLayoutParam.topMargin = (int) ((surfaceViewContainerHeight - DensityUtil.getScreenWidth() * height) / 2f);
                playerContainer.setLayoutParams(mRelativeLayoutParam);
            }
        }

    }

    /**
     * Negative values are ignored. The bar position is max times progress divided by duration in
     * integer arithmetic: with a max of 1000, 30 of 120 seconds gives 250. A zero duration keeps
     * the bar at 0.
     */
    public void updateProgress(final int progressSec, final int durationSec) {
        if (progressSec < 0 || durationSec < 0) {
            return;
        }

        if (progressText != null) {
            duration = durationSec;

            String progressString = String.format("%s / %s", formatTime(progressSec), formatTime(durationSec));
            progressText.setText(progressString);
        }

        // A progress past the duration leaves the bar unchanged, although the time label above is
        // still updated.
        if (progressSeekBar != null && progressSec <= durationSec) {
            int newPosition = 0;

            if (durationSec > 0) {
                long pos = progressSeekBar.getMax() * progressSec / durationSec;
                newPosition = (int) pos;
            }

            progressSeekBar.setProgress(newPosition);
        }
    }

    @Override
    public void onConnected() {
        // Hiding the loading spinner is posted to the handler so it runs on the handler's thread
        // rather than directly inside the player callback.
        handler.post(new Runnable() {
            public void run() {

                if (null != LetterVideoFragment.this.loadingProgress) {
                    LetterVideoFragment.this.loadingProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onRtcEvent(int event, int error, LVRTCCode rtcCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LetterVideoFragment.this.loadingProgress.setVisibility(View.VISIBLE);
                LetterVideoFragment.this.resetControls();
            }
        });
        if (null != player) {
            player.closeVideo(true, progressUpdater);
        }
    }

    @Override
    public void onProgress(long progressMsec, long durationMsec) {
        // Updates only while playing; progress is clamped to the duration before milliseconds
        // become seconds, so 65500 ms of 60000 ms shows as 60 of 60 seconds.
        if (player.isPlaying()) {
            if (progressMsec >= 0 && durationMsec > 0) {
                updateProgress((int) ((progressMsec > durationMsec ? durationMsec : progressMsec) / 1000), (int) (durationMsec / 1000));
            }
        }
    }

    @Override
    public void onVideoSize(int videoWidth, int videoHeight) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_resume:
                resumeButton.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.replay_start);
                // A player with no parent view has not been attached yet, so a full startPlayback
                // is needed; an attached one just resumes.
                if (player.getParent() == null) {
                    startPlayback();
                } else {
                    player.start();
                }
                break;
            case R.id.video_playback_image_view:
                if (null != player) {
                    // Toggles playback: pausing is done only when the player allows it, and the
                    // icon shows the state the next tap will cause.
                    if (player.isPlaying()) {
                        if (player.canPause()) {
                            player.pause();
                            playButton.setImageResource(R.drawable.replay_pause);
                        }
                    } else {
                        if (player.getParent() == null) {
                            startPlayback();
                        } else {
                            player.start();
                        }
                        resumeButton.setVisibility(View.GONE);
                        playButton.setImageResource(R.drawable.replay_start);
                        coverImage.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once and reused on later view creations; the empty click listener makes
        // the root consume taps outside the controls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_letter_chat_video_detail, container, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Releases the player so decoding stops with the fragment.
        if (player != null) {
            player.release();
        }
    }

    public void onPlayerStop() {

    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    /**
     * The source is loaded: the loading indicator goes, as on an RTC connect.
     */
    @Override
    public void onPrepared() {
        onConnected();
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    /**
     * A player error is handled as an RTC event: loading shows and the player is closed and rebuilt.
     */
    @Override
    public void onError(int what, int extra, LVRTCCode code) {
        onRtcEvent(what, extra, code);
    }

    @Override
    public void onCompletion() {
        // Ending playback brings back the resume button and hides the spinner, leaving the bar at
        // the position passed to setProgress.
        resumeButton.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        progressSeekBar.setProgress(100);
        playButton.setImageResource(R.drawable.replay_pause);
    }

    /**
     * Last seek bar position chosen by the user; programmatic progress updates never change it.
     */
    public int seekProgress;
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.equals(progressSeekBar)) {
            if (fromUser) {
                seekProgress = progress;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!seekBar.equals(progressSeekBar)) {
            return;
        }

        // The seek is applied only when the finger lifts, as duration times seekProgress divided
        // by the bar max, with the product in long so it does not overflow; for example a duration
        // of 90000 with seekProgress 50 and max 100 seeks to 45000.
        if (seekProgress >= 0) {
            if (player != null && player.getDuration() > 0) {
                long position = (long) player.getDuration() * seekProgress / seekBar.getMax();
                player.seekTo((int) position);
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playerContainer = (VisibilityFrameLayout) rootView.findViewById(R.id.layout_player_container);

        // The container is handed the resume button and the loading spinner below, so it can
        // change their visibility directly.
        playerContainer.setStopVisible(true);
        playerContainer.setPlayerProgressCallBack(this);

        coverImage = (LowMemImageView) rootView.findViewById(R.id.iv_cover);

        resumeButton = (DetachedImageView) rootView.findViewById(R.id.iv_video_resume);
        playerContainer.setVideoResum(resumeButton);

        resumeButton.setOnClickListener(this);

        playButton = (ImageView) rootView.findViewById(R.id.video_playback_image_view);
        progressSeekBar = (KewlPlayerVideoSeekBar) rootView.findViewById(R.id.seekbar_video_progress);
        progressText = (TextView) rootView.findViewById(R.id.video_playback_progress_txt);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.progress_video_load);

        playerContainer.setVideoProgress(loadingProgress);

        playButton.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);

        // VideoStopRunnable is scheduled 200 ms after view setup, independently of the playback
        // started below.
        handler.postDelayed(new VideoStopRunnable(this), 200);

        Bundle b = getArguments();

        if (null != b) {
            // Without arguments both urls stay null; startPlayback calls startsWith on videoUrl,
            // so the adapter always passes a "url".
            videoUrl = b.getString("url", "");
            coverUrl = b.getString("coverUrl", "");
        }

        // The cover shows first and is hidden only when playback actually starts in startPlayback.
        coverImage.displayImage(coverUrl,0);


        startPlayback();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Swiping away releases the player and restores the cover and resume state; the hint can
        // arrive before the views exist, so the view setup is skipped when they are still null.
        if (!isVisibleToUser) {
            if (player != null) {
                player.release();
            }

            if (playButton == null || coverImage == null) {
                return;
            }
            coverImage.setVisibility(View.VISIBLE);
            resumeButton.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            resetControls();
        }
    }
}
