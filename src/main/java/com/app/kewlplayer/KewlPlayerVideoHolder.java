/*
 * Wraps an IjkMediaPlayer in a FrameLayout that hosts a surface or texture render view and offers
 * MediaController-style playback control. setVideoURI closes any previous player, builds a new one
 * with buffering and chase options from the default config, binds a surface that arrived early,
 * and starts asynchronous preparation. The player's listeners then advance playState, and they
 * call start when targetState asks for playing and the surface size fits. Player events go to a
 * PlayerCallback or LoadingCallback, or are queued as tasks until one is set and then drained on
 * the view's Handler. Native invoke hooks fill PlayerStats, answer cached DNS lookups and return
 * the playback speed chosen by the chasing GainCurve.
 */
package com.app.kewlplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import com.app.letter.view.gallery.LetterVideoFragment;
import com.ralviria.recordlib.service.util.LVRTCCode;

import core.live.base.task.TaskExecutor;
import core.live.base.time.ServerClock;
import app.letter.view.gallery.listener.VideoProgressRunnable;
import app.dns.DnsPrefetcher;
import core.live.player.BufferingCallback;
import app.player.callback.GainCurve;
import app.player.callback.HolderStopTask;
import app.player.callback.HolderSizeTask;
import app.player.callback.HolderSetupTask;
import app.player.callback.HolderPositionTask;
import core.live.player.LoadingCallback;
import app.player.callback.HolderMuteTask;
import app.player.callback.LocalHttpServer;
import app.player.callback.PlayerCallback;
import core.live.player.PlayerConfig;
import core.live.player.PlayerSettings;
import core.live.player.PlayerSettingsProvider;
import core.live.player.PlayerStats;
import app.player.callback.HolderStartTask;
import app.player.callback.GainController;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import media.player.ui.widget.render.view.api.PlayerController;
import media.player.ui.widget.render.view.api.RenderView;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.widget.media.SurfaceRenderView;
import tv.danmaku.ijk.media.example.widget.media.TextureRenderView;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own native invoke and audio output listener; setVideoURI registers this instance for
 * both on each new IjkMediaPlayer.
 */
public class KewlPlayerVideoHolder extends FrameLayout implements MediaController.MediaPlayerControl,
        IjkMediaPlayer.OnNativeInvokeListener, IjkMediaPlayer.OnAudioDataOutputListener {

    public static boolean logEnabled;

    public static ConcurrentHashMap<String, Object> sharedCache = new ConcurrentHashMap<>();

    // settable by the client
    public Uri uri;
    /**
     * Callback-bound events that arrive while callback is null are queued here in arrival order;
     * setCallback drains them on the handler, and closeVideo clears them.
     */
    public ArrayList<Runnable> pendingCallbackActions = new ArrayList<>(10);
    public PlayerCallback callback;
    /**
     * Holds the callback passed to setCallback while a drain is still posted; the posted runnable
     * moves it into callback.
     */
    public PlayerCallback pendingCallback;

    /**
     * Same queueing scheme for loading visibility changes, filled by setLoadingVisible while
     * loadingCallback is null.
     */
    public ArrayList<Runnable> pendingLoadingActions = new ArrayList<>(10);
    public LoadingCallback loadingCallback;
    public LoadingCallback pendingLoadingCallback;

    public PlayerController mediaController;
    /**
     * A surface created before any player existed; setVideoURI binds it to the new player and then
     * clears it.
     */
    public RenderView.SurfaceBinding pendingSurface;
    public RenderView renderView;
    public PlayerConfig config;
    public IMediaPlayer.OnVideoSizeChangedListener sizeChangedListener;//视频尺寸改变监听
    public Map<String, String> headers;
    /**
     * Seek requested before the player reached a playback state, applied in onPrepared or in
     * onSurfaceChanged before start; zero is the "none" value, so position 0 is the one position
     * that cannot be held for later.
     */
    public int pendingSeekMs;

    /**
     * Policy consulted by the speed query in onNativeInvoke; the constructor sets it from config.
     */
    public GainCurve getChasingPolicy() {
        return chasingPolicy;
    }

    public GainCurve chasingPolicy;

    // all possible internal states
    private static final int STATE_ERROR = -1;
    /**
     * playState goes IDLE to PREPARING in setVideoURI, to PREPARED in onPrepared, to PLAYING or
     * PAUSED through start and pause, and to PLAYBACK_COMPLETED or ERROR from the listeners.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    // render types accepted by setRender
    private static final int RENDER_NONE = 0;
    /**
     * Read only by setRender; the constructor picks SURFACE_VIEW or TEXTURE_VIEW from
     * useTextureView.
     */
    private static final int RENDER_SURFACE_VIEW = 1;
    private static final int RENDER_TEXTURE_VIEW = 2;

    // playState 为当前状态，targetState 为调用方期望达到的状态
    public int playState = STATE_IDLE;
    /**
     * targetState records what the caller asked for even when the player cannot obey yet;
     * onPrepared and onSurfaceChanged call start only when it is PLAYING.
     */
    public int targetState = STATE_IDLE;

    // All the stuff we need for playing and showing a video
    public IMediaPlayer mediaPlayer = null;
    /**
     * Requested play cache in ms; it reaches the native player only when it is at least 1000,
     * either at once in setPlayCache or later in onPrepared.
     */
    public int playCacheMs = 0;

    // All player config
    public int durationMs = -1;
    public Context appContext;
    /**
     * Rotation in degrees taken from the rotation info event, reapplied to any render view
     * attached later.
     */
    public int rotation;
    /**
     * Video size and sample aspect ratio as last read from the player in onPrepared or
     * onVideoSizeChanged; setRenderView passes them to a newly attached render view when they are
     * positive.
     */
    public int videoHeight;
    public int videoWidth;
    public int videoSarDen;
    public int videoSarNum;
    /**
     * Last size reported by onSurfaceChanged, compared with the video size when the render view
     * waits for a resize before playback may start.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Updated by bufferingUpdateListener and reset to 0 before each setDataSource.
     */
    public int bufferPercent;
    public PlayerStats stats = new PlayerStats();  //统计信息

    /**
     * When true, onError also asks for the loading indicator to be hidden.
     */
    public boolean hideLoadingOnError = true;
    public IjkMediaPlayer.OnAudioDataOutputListener audioDataListener;

    public PlayerSettings playerSettings;//播放设置对象

    /**
     * Set by the first-frame info event and cleared in setVideoURI before prepareAsync.
     */
    public AtomicBoolean firstFrameShown = new AtomicBoolean(false);

    public BufferingCallback bufferingCallback;

    /**
     * Reused ARGB_8888 bitmap filled by getLastFrame; it is replaced only when the video size
     * changes.
     */
    public Bitmap lastFrame;

    public boolean useProxy;

    ////////////////////////////////////////////////////////////////////////////
    // 进度条回调
    public Handler handler = new Handler();
    /**
     * The Handler is bound to the looper of the thread that built this view, so progress ticks,
     * callback drains, close notices and first-frame tasks all run there. progressPolling stops
     * start from scheduling a second ticker while one is live.
     */
    public boolean progressPolling = false;
    /**
     * Reschedules itself every second while a player exists and reports position and duration only
     * while playing; once mediaPlayer becomes null the next tick does not repost, which ends the
     * loop.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                handler.postDelayed(this, 1000L);
                if (mediaPlayer.isPlaying()) {
                    long currentPosition = mediaPlayer.getCurrentPosition();
                    long duration = getDuration();
                    // Read into a local so a concurrent setCallback cannot null it between the
                    // check and the call.
                    PlayerCallback cb = callback;
                    if (cb != null) {
                        cb.onProgress(currentPosition, duration);
                    }
                }
            }
        }
    };
    ////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////
    // 变速播放
    public float playbackSpeed = 1.0f;
    /**
     * playbackSpeed is the last speed returned to the native player, speedChangeTime is the
     * wall-clock ms of its last change, and speedChanged is passed back into the GainCurve on the
     * next query.
     */
    public long speedChangeTime = 0L;
    public boolean speedChanged = false;

    /**
     * Used when chasing is disabled; it returns gain 1.0 for any input, so the speed query keeps
     * normal speed.
     */
    public GainCurve defaultChasingPolicy = new GainCurve() {
        @Override
        public float getGain(int chaseTimeMs, boolean speedChanged) {
            return 1.0f;
        }
    };
    ////////////////////////////////////////////////////////////////////////////

    public PlayerConfig defaultConfig = new PlayerConfig() {
        @Override
        public int getChaseStopCacheMs() {
            return 2000;
        }

        @Override
        public float getMaxChaseSpeed() {
            return 4.0f;
        }

        @Override
        public int getLastHighWaterMarkMs() {
            return 3000;
        }

        @Override
        public boolean isInstantChase() {
            return false;
        }

        @Override
        public int getHostChaseThresholdSeconds(String host) {
            return 5;
        }

        @Override
        public int getNextHighWaterMarkMs() {
            return 1000;
        }

        @Override
        public boolean isChasingEnabled() {
            return true;
        }

        @Override
        public int getChaseThresholdMs() {
            return 5000;
        }
    };

    public int getRotationDegree() {
        return rotation;
    }

    public boolean getIsFirstFrame() {
        return firstFrameShown.get();
    }

    /**
     * Builds the view on the application context, installs default player settings, picks the
     * chasing policy and attaches a render view; the holder starts IDLE with no player.
     */
    public KewlPlayerVideoHolder(Context context, PlayerConfig config, boolean useProxy,
                                 boolean useTextureView) {
        super(context.getApplicationContext());
        this.useProxy = useProxy;
        this.appContext = context.getApplicationContext();
        this.config = null;
        // 传入的配置不使用，固定为默认配置
        this.config = defaultConfig;

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.playerSettings = PlayerSettingsProvider.getDefault();
        if (this.config.isChasingEnabled()) {
            // With defaultConfig this builds a GainController from max speed 4.0, threshold 5000
            // and stop cache 2000; instant chase would replace the max speed with 1000.
            this.chasingPolicy = new GainController(
                    this.config.isInstantChase() ? 1000.0f : this.config.getMaxChaseSpeed(),
                    this.config.getChaseThresholdMs(), this.config.getChaseStopCacheMs());
        } else {
            this.chasingPolicy = defaultChasingPolicy;
        }

        // Attaching the render view here registers surfaceCallback, so a surface can be ready and
        // parked in pendingSurface before setVideoURI creates a player.
        if (useTextureView) {
            this.setRender(RENDER_TEXTURE_VIEW);
        } else {
            this.setRender(RENDER_SURFACE_VIEW);
        }
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.playState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Each callback first drops events from a render view that setRenderView has since replaced.
     */
    public RenderView.SurfaceCallback surfaceCallback = new RenderView.SurfaceCallback() {
        @Override
        public void onSurfaceCreated(@NonNull RenderView.SurfaceBinding holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            pendingSurface = null;
            if (mediaPlayer == null) {
                // 播放器尚未创建，先保存，待播放器创建后再绑定
                pendingSurface = holder;
            } else {
                if (holder.getSurfaceHolder() != null) {
                    holder.getSurfaceHolder().setFormat(-3);
                }
                holder.bindToMediaPlayer(mediaPlayer);
            }
        }

        @Override
        public void onSurfaceChanged(@NonNull RenderView.SurfaceBinding holder, int format, int width, int height) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            surfaceWidth = width;
            surfaceHeight = height;
            // Playback starts here only if the caller wants PLAYING and, when the render view
            // waits for a resize, the surface already matches the video size; this completes the
            // deferral in onPrepared, which returns early when the sizes differ.
            boolean isValidState = targetState == STATE_PLAYING;
            boolean hasValidSize = !renderView.shouldWaitForResize() || (videoWidth == width
                    && videoHeight == height);

            if (mediaPlayer != null && isValidState && hasValidSize) {
                // A seek held from before preparation is applied before start.
                if (pendingSeekMs != 0) {
                    seekTo(pendingSeekMs);
                }
                start();
            }

            // _setForceDisplay runs on each surface change whenever a player exists, whatever its
            // state; the cast relies on setVideoURI creating an IjkMediaPlayer.
            if (mediaPlayer != null) {
                ((IjkMediaPlayer) mediaPlayer)._setForceDisplay();
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull RenderView.SurfaceBinding holder) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            String message = "onSurfaceDestroyed: this :  " + KewlPlayerVideoHolder.this;
            // Detaching the display stops drawing into a surface that is gone; the player itself
            // keeps running.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * Maps the audio stream's channel layout to 1 or 2 for the two layout values tested, and
     * returns 0 for any other layout or when no player or audio metadata is known.
     */
    public int getAudioChannel() {
        int audioChannel = 0;
        if (this.mediaPlayer == null || this.mediaPlayer.getMediaInfo().mMeta == null
                || this.mediaPlayer.getMediaInfo().mMeta.mAudioStream == null) {
            return audioChannel;
        }

        if (4 == this.mediaPlayer.getMediaInfo().mMeta.mAudioStream.mChannelLayout) {
            audioChannel =  1;
        } else if (3 == this.mediaPlayer.getMediaInfo().mMeta.mAudioStream.mChannelLayout) {
            audioChannel =  2;
        }
        return audioChannel;
    }

    /**
     * Returns 0 when there is no player or no audio stream metadata.
     */
    public int getAudioSampleRate() {
        if (this.mediaPlayer == null || this.mediaPlayer.getMediaInfo().mMeta == null
                || this.mediaPlayer.getMediaInfo().mMeta.mAudioStream == null) {
            return 0;
        }

        return this.mediaPlayer.getMediaInfo().mMeta.mAudioStream.mSampleRate;
    }

    //////////////////////////////公开接口///////////////////////////////

    public void setNoSound(boolean yes) {
        // Toggles the live player's "nosound" option; setVideoURI sets it back to 0 for each new
        // player.
        if (this.mediaPlayer != null
                && this.mediaPlayer instanceof IjkMediaPlayer) {
            IjkMediaPlayer ikPlayer = ((IjkMediaPlayer) this.mediaPlayer);
            ikPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "nosound", yes ? 1L : 0L);
        }
    }

    /**
     * Clamps a missing or negative delay to 0; the value comes from the SEI branch of
     * onNativeInvoke.
     */
    public long getCurrentKeyFrameDelayMS() {
        PlayerStats stat = getStats();
        if (stat.keyFrameDelay <= 0) {
            return 0;
        }

        return stat.keyFrameDelay;
    }

    public void setBufferingCallback(BufferingCallback cb) {
        this.bufferingCallback = cb;
    }

    /**
     * With events queued, the new callback is installed asynchronously on the handler and the
     * queued tasks run right after, in arrival order. Until that post runs, callback keeps its old
     * value, so if it was null, events arriving meanwhile still queue. With nothing queued the
     * callback is set at once.
     */
    public void setCallback(PlayerCallback cb) {
        if (pendingCallbackActions.size() == 0) {
            //当前没有待处理回调，立即设置
            this.callback = cb;
        } else {
            //异步设置，并依次执行待处理回调
            pendingCallback = cb;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback = pendingCallback;
                    pendingCallback = null;
                    // Each action is removed before it runs, so an action that queues more work is
                    // picked up by the same loop.
                    while (pendingCallbackActions.size() != 0) {
                        Runnable action = pendingCallbackActions.get(0);
                        pendingCallbackActions.remove(0);

                        action.run();
                    }
                }
            });
        }
    }

    /**
     * Mirrors setCallback for loadingCallback and pendingLoadingActions.
     */
    public void setLoadingCallback(LoadingCallback cb) {
        if (pendingLoadingActions.size() == 0) {
            this.loadingCallback = cb;
        } else {
            pendingLoadingCallback = cb;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingCallback = pendingLoadingCallback;
                    pendingLoadingCallback = null;
                    while (pendingLoadingActions.size() != 0) {
                        Runnable action = pendingLoadingActions.get(0);
                        pendingLoadingActions.remove(0);

                        action.run();
                    }
                }
            });
        }
    }

    /**
     * A set loadingCallback must be a LetterVideoFragment, because it is cast and its handler
     * receives a VideoProgressRunnable carrying the show flag. Without a callback, a
     * HolderMuteTask holding the flag is queued for setLoadingCallback to run.
     */
    public static void setLoadingVisible(KewlPlayerVideoHolder holder, boolean show) {
        String message = "onPlayerLoadingShouldShow: show:  " + show + " this : " + holder
                + "  ------------------------------------------ ";
        if (holder.loadingCallback == null) {
            // 回调尚未设置，先缓存
            holder.pendingLoadingActions.add(new HolderMuteTask(holder, show));
        } else {
            LetterVideoFragment fragment = (LetterVideoFragment) holder.loadingCallback;
            fragment.handler.post(new VideoProgressRunnable(fragment, show));
        }
    }

    /**
     * The dispatch helpers share one pattern: with a callback, call it now; without one, queue a
     * holder task for setCallback to replay, but only while a player exists, so events after
     * closeVideo are dropped.
     */
    public static void dispatchCompletion(KewlPlayerVideoHolder holder) {
        if (holder.callback == null) {
            if (holder.mediaPlayer != null) {
                holder.pendingCallbackActions.add(new HolderStopTask(holder));
            }
        } else {
            holder.callback.onCompletion();
        }
    }

    public static void dispatchInfo(KewlPlayerVideoHolder holder, int what, int extra) {
        if (holder.callback == null) {
            if (holder.mediaPlayer != null) {
                holder.pendingCallbackActions.add(new HolderPositionTask(holder, what, extra));
            }
        } else {
            holder.callback.onInfo(what, extra);
        }
    }

    /**
     * Unlike the other helpers, an error with a callback set is delivered only while a player
     * exists, and it carries LVRTCCode.UNKnown as its third argument.
     */
    public static void dispatchError(KewlPlayerVideoHolder holder, int what, int extra) {
        if (holder.callback == null) {
            if (holder.mediaPlayer != null) {
                holder.pendingCallbackActions.add(new HolderSizeTask(holder, what, extra));
            }
        } else if (holder.mediaPlayer != null) {
            holder.callback.onError(what, extra, LVRTCCode.UNKnown);
        }
    }

    public static void dispatchPrepared(KewlPlayerVideoHolder holder) {
        if (holder.callback == null) {
            if (holder.mediaPlayer != null) {
                holder.pendingCallbackActions.add(new HolderStartTask(holder));
            }
        } else {
            holder.callback.onPrepared();
        }
    }

    /**
     * Does nothing until both a player and a controller exist. It anchors the controller to the
     * parent view when there is one, else to this view, and enables it only in a playback state;
     * onPrepared enables it later.
     */
    public final void attachMediaController() {
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);

            //设置anchorView
            View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
            this.mediaController.setAnchorView(anchorView);
            this.mediaController.setEnabled(isInPlaybackState());
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Besides closing the player and resetting targetState, clearing every handler message cancels
     * callback drains and delayed first-frame tasks already posted; setVideoURI relies on this
     * before building a new player.
     */
    public void release() {
        closeVideo(true, null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getBufferPercentage() {
        if (this.mediaPlayer != null) {
            return this.bufferPercent;
        } else {
            return 0;
        }
    }

    /**
     * Truncates the player's long position to int and returns 0 outside a playback state.
     */
    @Override
    public int getCurrentPosition() {
        if (this.isInPlaybackState()) {
            long currentPosition = this.mediaPlayer.getCurrentPosition();
            return (int) currentPosition;
        }
        return 0;
    }

    /**
     * Available only for an IjkMediaPlayer in a playback state; otherwise 0.0.
     */
    public double getCurrentTime() {
        if (this.isInPlaybackState() && mediaPlayer instanceof IjkMediaPlayer) {
            return ((IjkMediaPlayer) mediaPlayer).getCurrentTime();
        }

        return 0.0;
    }

    /**
     * A durationMs of -1 means not yet known. The player's duration is cached on the first call
     * made in a playback state; before that -1 is returned and nothing is cached, so later calls
     * retry. setVideoURI resets the cache.
     */
    @Override
    public int getDuration() {
        if (this.durationMs == -1) {
            int duration = -1;
            if (this.isInPlaybackState()) {
                duration = (int) this.mediaPlayer.getDuration();
                this.durationMs = duration;
            }

            return duration;
        } else {
            return this.durationMs;
        }
    }

    public int getmVideoHeight() {
        return videoHeight;
    }

    public int getmVideoWidth() {
        return videoWidth;
    }

    /**
     * Stops the player on the calling thread, then hands reset and release to a TaskExecutor
     * worker. mediaPlayer is nulled first, so all other methods see no player from then on.
     * onVideoClosedSafe runs on the handler 500 ms after release, or is posted at once when there
     * was no player. resetTarget false keeps targetState, and queued callback actions are dropped
     * either way.
     */
    public void closeVideo(boolean resetTarget, Runnable onVideoClosedSafe) {
        handler.removeCallbacks(progressRunnable);
        progressPolling = false;
        if (mediaPlayer != null) {
            IMediaPlayer player = mediaPlayer;
            player.stop();
            MediaPlayerReleaser releaser = new MediaPlayerReleaser(mediaPlayer, handler, onVideoClosedSafe);
            mediaPlayer = null;
            TaskExecutor.execute(releaser, "KewlPlayerVideoHolder_closeVideo", 0);

            playState = STATE_IDLE;
            if (resetTarget) {
                targetState = STATE_IDLE;
            }

            AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        } else if (onVideoClosedSafe != null) {
            handler.post(onVideoClosedSafe);
        }

        pendingCallbackActions.clear();
    }

    /**
     * Run on a worker: resets then releases the detached player, drops the reference, and posts
     * onReleased to the given handler after 500 ms.
     */
    public static class MediaPlayerReleaser implements Runnable {

        public IMediaPlayer player;
        public Handler handler;
        public Runnable onReleased;

        public MediaPlayerReleaser(IMediaPlayer player, Handler handler, Runnable onReleased) {
            this.player = player;
            this.handler = handler;
            this.onReleased = onReleased;
        }

        @Override
        public void run() {
            player.reset();
            player.release();
            player = null;

            if (onReleased != null) {
                handler.postDelayed(onReleased, 500L);
            }
        }

    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count, and only while a player exists.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && playState != STATE_ERROR && playState != STATE_IDLE
                && playState != STATE_PREPARING;
    }

    /**
     * Each recognised code returns true and any other returns false. Most branches only stamp
     * PlayerStats times while stats are tracking. Two write answers back into args for the native
     * side: a host address from DnsPrefetcher's cache and a playback speed from the chasing
     * policy.
     */
    @Override
    public boolean onNativeInvoke(int what, Bundle args) {
        switch (what) {
            // Records the TCP open time; the other values read from args go no further.
            case 73730:
                if (null != args) {
                    int error = args.getInt("error");
                    String ip = args.getString("ip", "");
                    int port = args.getInt("port");
                    if (stats.isTracking()) {
                        stats.tcpOpenTime = SystemClock.elapsedRealtime();
                    }
                }
                return true;
            // Adds positive byte counts to trafficBytes.
            case 74244:
                if (null != args) {
                    int bytes = args.getInt("bytes");
                    if (stats.isTracking() && bytes > 0) {
                        stats.trafficBytes += (long) bytes;
                    }
                }
                return true;
            // Starts an HTTP open timing and clears any earlier end time.
            case 74496:
                if (null != args) {
                    String hostname = args.getString("hostname", "");
                    if (stats.isTracking()) {
                        stats.httpOpenEndTime = 0L;
                        stats.httpOpenTime = SystemClock.elapsedRealtime();
                    }
                }
                return true;
            // Closes the HTTP open timing once, and only after a start was recorded.
            case 74497:
                if (null != args) {
                    String hostname = args.getString("hostname", "");
                    int err = args.getInt("error");
                    String ip = args.getString("ip", "");
                    if (stats.isTracking() && stats.httpOpenTime > 0 && stats.httpOpenEndTime == 0) {
                        stats.httpOpenEndTime = SystemClock.elapsedRealtime();
                    }
                }
                return true;
            // Parses the SEI JSON for its "et" timestamp. The first SEI fixes firstSeiTime, in
            // local elapsed time, and firstSeiTimestamp. Each valid SEI updates the latest key
            // frame delay as server time minus et. seiCount grows for every non-empty SEI, even
            // when the JSON fails to parse.
            case 74752:
                if (null != args) {
                    String sei = args.getString("info");
                    if (TextUtils.isEmpty(sei)) {
                        return true;
                    }

                    if (stats.firstSeiTime <= 0) {
                        stats.firstSeiTime = SystemClock.elapsedRealtime();
                    }
                    try {
                        JSONObject seiInfo = new JSONObject(sei);
                        long et = seiInfo.getLong("et");
                        if (stats.firstSeiTimestamp <= 0) {
                            stats.firstSeiTimestamp = et;
                        }

                        long now = ServerClock.getServerTimeMs();
                        if (now > 0 && et > 0) {
                            // The running mean folds in each delay: a mean of 200 over 3 samples
                            // plus a new delay of 400 gives (200 * 3 + 400) / 4 = 250, and the
                            // count becomes 4.
                            long keyFrameDelay = now - et;
                            // 关键帧延迟的滑动平均
                            stats.keyFrameAvgDelay = (stats.keyFrameAvgDelay * stats.keyFrameDelayCount + keyFrameDelay)
                                    / (stats.keyFrameDelayCount + 1);
                            stats.keyFrameDelayCount += 1;
                            stats.keyFrameDelay = keyFrameDelay;

                            // firstFrameDelay is set once. Without a synced clock serverTime is
                            // -1, which makes the result negative, so the guard stays open and a
                            // later SEI retries after sync.
                            if (stats.firstSeiTime > 0 && stats.firstSeiTimestamp > 0 && stats.firstFrameDelay <= 0) {
                                ServerClock clock = ServerClock.getInstance();
                                // 本地时间换算为服务器时间，未同步时为 -1
                                long serverTime = clock.synced ? stats.firstSeiTime + clock.offsetMs : -1L;
                                stats.firstFrameDelay = serverTime - stats.firstSeiTimestamp;
                            }
                        }
                    } catch (JSONException e) {
                    }

                    stats.seiCount += 1;
                }
                return true;
            case 75008:
            case 75009:
                if (stats.isTracking()) {
                    SystemClock.elapsedRealtime();
                }
                return true;
            case 75264:
                if (null != args) {
                    String hostName = args.getString("query_arg");
                    long ipValue = 0L;
                    int ip;
                    String ipString;
                    if (!TextUtils.isEmpty(hostName)) {
                        InetAddress inetAddress = DnsPrefetcher.getInstance().getCachedAddress(hostName);

                        if (inetAddress != null) {
                            byte[] ips = inetAddress.getAddress();
                            // IPv4 地址按字节拼成整数
                            if (ips.length == 4) {
                                for (int i = 0; i < 4; i++) {
                                    ipValue = (ipValue << 8) + (ips[i] & 0xFF);
                                }
                            }
                        }

                        ip = (int) ipValue;
                        InetAddress resolved = DnsPrefetcher.getInstance().getCachedAddress(hostName);
                        if (resolved != null) {
                            ipString = resolved.getHostAddress();
                        } else {
                            ipString = null;
                        }
                    } else {
                        ipString = "";
                        ip = 0;
                    }

                    args.putInt("result", ip == 0 ? 0 : 1);
                    args.putInt("result_int1", ip);
                    args.putInt("result_int2", 0);
                    args.putInt("result_int3", 0);
                    args.putString("result_data", ipString != null ? ipString : "");
                }
                return true;
            // Asks the policy for a speed given the chase time in query_int1 and returns it in
            // thousandths, so 1.5 becomes 1500. After the speed comes back to about 1.0, other
            // speeds are refused for 60 seconds from that change: from 2.0 at 0 s back to 1.0 at
            // 10 s, a request for 1.5 at 30 s still returns 1000 and clears speedChanged, while at
            // 75 s it is accepted.
            case 75265: {
                if (null != args) {
                    int chaseTime = args.getInt("query_int1");
                    float mutiplier = getChasingPolicy().getGain(chaseTime, speedChanged);
                    if (mutiplier != playbackSpeed) {
                        long currentTime = new Date().getTime();
                        // The 0.001 tolerance treats a float speed near 1.0 as normal speed
                        // despite rounding.
                        if (Math.abs(playbackSpeed - 1.0f) <= 0.001f
                                && currentTime < speedChangeTime + 60 * 1000) {
                            // 恢复正常速度后60秒内不再变速
                            speedChanged = false;
                            mutiplier = playbackSpeed;
                        } else {
                            speedChanged = true;
                            playbackSpeed = mutiplier;
                            speedChangeTime = currentTime;
                        }
                    }

                    args.putInt("result", 1);
                    args.putInt("result_int1", (int) (mutiplier * 1000f));
                }
                return true;
            }
            default:
        }
        return false;
    }

    @Override
    public void onAudioDataOutput(int sample_rate, int channel, ByteBuffer sEnv) {
        if (audioDataListener != null) {
            audioDataListener.onAudioDataOutput(sample_rate, channel, sEnv);
        }
    }

    /**
     * targetState becomes PAUSED even when the player cannot pause yet, which stops onPrepared and
     * onSurfaceChanged from auto-starting.
     */
    @Override
    public void pause() {
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.playState = STATE_PAUSED;
        }
        this.targetState = STATE_PAUSED;
    }

    /**
     * Outside a playback state the position is held in pendingSeekMs, and a later call replaces an
     * earlier held position.
     */
    @Override
    public void seekTo(int msec) {
        if (this.isInPlaybackState()) {
            this.mediaPlayer.seekTo((long) msec);
            this.pendingSeekMs = 0;
        } else {
            this.pendingSeekMs = msec;
        }

    }

    public void setAudioDataListener(IjkMediaPlayer.OnAudioDataOutputListener listener) {
        this.audioDataListener = listener;
    }

    /**
     * Applies only to a URI whose text ends in ".mp4", compared case-insensitively, and only to an
     * existing player, so it must follow setVideoURI and be repeated for each new player.
     */
    public void setLooping(boolean looping) {
        if (uri != null && uri.toString().toLowerCase().endsWith(".mp4")) {
            IMediaPlayer player = mediaPlayer;
            if (player != null) {
                player.setLooping(looping);
            }
        }
    }

    /**
     * The previous controller is hidden before it is replaced.
     */
    public void setMediaController(PlayerController controller) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }
        this.mediaController = controller;
        attachMediaController();
    }

    /**
     * Detaches from the current parent first, since Android refuses to add a view that already has
     * a parent.
     */
    public void setParentView(ViewGroup parentView) {
        String message = "setParentView: parent   +this  " + this;
        ViewGroup mediaViewGroup = (ViewGroup) getParent();
        if (mediaViewGroup != null) {
            mediaViewGroup.removeView(this);
        }
        parentView.addView(this);
    }

    /**
     * null falls back to the provider's default settings.
     */
    public void setPlayerSettings(PlayerSettings settings) {
        this.playerSettings = settings;
        if (settings == null) {
            this.playerSettings = PlayerSettingsProvider.getDefault();
        }
    }

    /**
     * A texture view is bound to a live player at once and given its size and aspect ratio, while
     * a surface view is bound through onSurfaceCreated once its surface exists. Unknown values
     * change nothing.
     */
    public void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                this.setRenderView(null);
                break;
            case RENDER_SURFACE_VIEW:
                SurfaceRenderView tmpRenderView = new SurfaceRenderView(this.getContext());
                this.setRenderView(tmpRenderView);
                break;
            case RENDER_TEXTURE_VIEW:
                TextureRenderView textureRenderView = new TextureRenderView(this.getContext());
                if (this.mediaPlayer != null) {
                    textureRenderView.getSurfaceHolder().bindToMediaPlayer(this.mediaPlayer);
                    textureRenderView.setVideoSize(this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight());
                    textureRenderView.setVideoSampleAspectRatio(this.mediaPlayer.getVideoSarNum(),
                            this.mediaPlayer.getVideoSarDen());
                    textureRenderView.setAspectRatio(1);
                }
                this.setRenderView(textureRenderView);
                break;
            default:
                String.format(Locale.getDefault(), "invalid render %d\n", render);
                break;
        }
    }

    /**
     * The old view's display and callback are unhooked before it is removed, so its later surface
     * events are ignored. The new view is centered and given any known size, aspect ratio and
     * rotation, and registering surfaceCallback lets its surface bind to the player when created.
     */
    public void setRenderView(RenderView renderView) {
        if (this.renderView != null) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setDisplay(null);
            }
            View view = this.renderView.getView();
            this.renderView.removeRenderCallback(this.surfaceCallback);
            this.renderView = null;
            this.removeView(view);
        }

        if (renderView != null) {
            this.renderView = renderView;
            renderView.setAspectRatio(1);
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                renderView.setVideoSize(this.videoWidth, this.videoHeight);
            }

            if (this.videoSarNum > 0 && this.videoSarDen > 0) {
                renderView.setVideoSampleAspectRatio(this.videoSarNum, this.videoSarDen);
            }

            View renderUIView = this.renderView.getView();
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            renderUIView.setLayoutParams(lp);
            this.addView(renderUIView);
            this.renderView.addRenderCallback(this.surfaceCallback);
            this.renderView.setVideoRotation(this.rotation);
        }
    }

    /**
     * Parses the path with Uri.parse and defers to setVideoURI.
     */
    public void setVideoPath(String path) {
        this.setVideoURI(Uri.parse(path));
    }

    /**
     * Resets headers, the held seek and the cached duration; release then closes any previous
     * player and clears the handler queue before a new IjkMediaPlayer is set up. Options are set
     * before setDataSource and prepareAsync, and the later start-on-prepared of 1 supersedes the
     * earlier 0, so the player starts once prepared.
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        this.headers = null;
        this.pendingSeekMs = 0;
        this.durationMs = -1;
        this.setVisibility(View.VISIBLE);

        this.release();
        IjkMediaPlayer mp = new IjkMediaPlayer();

        // Hardware decoding and OpenSL ES output are off; with an empty pixelFormat the overlay
        // uses RV32.
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
        String pixelFormat = "";
        if (TextUtils.isEmpty(pixelFormat)) {
            mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format",
                    IjkMediaPlayer.SDL_FCC_RV32);
        } else {
            mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
        }
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 0L);
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);
        // highWater is raised to at least lowWater; with defaultConfig these are 1000 and 3000 ms.
        long lowWater = this.config.getNextHighWaterMarkMs();
        long highWater = this.config.getLastHighWaterMarkMs();
        if (highWater < lowWater) {
            highWater = lowWater;
        }
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "next-high-water-mark-ms", lowWater);
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "last-high-water-mark-ms", highWater);
        long chaseLowBound = this.config.getChaseThresholdMs();
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "chase-stop-cache-duration",
                this.config.getChaseStopCacheMs());
        if (null != this.uri) {
            String host = this.uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                // Seconds become ms here. The host value takes over only when it exceeds the chase
                // stop cache. The defaults give 5 * 1000 = 5000 > 2000, so the bound becomes 5000
                // and a GainController policy gets that threshold as its lower bound.
                int hostThreshold = this.config.getHostChaseThresholdSeconds(host) * 1000;
                if (hostThreshold > 0 && hostThreshold > this.config.getChaseStopCacheMs()) {
                    chaseLowBound = hostThreshold;
                    GainCurve chasingPolicy = this.chasingPolicy;
                    if (null != chasingPolicy && chasingPolicy instanceof GainController) {
                        ((GainController) chasingPolicy).lowerBound = (int) chaseLowBound;
                    }
                }
            }
        }

        // The chase bound caps both water marks. With the defaults the bound is 5000, above both
        // 1000 and 3000, so neither changes; a bound of 800 would set both to 800.
        if (chaseLowBound > 0 && chaseLowBound < lowWater) {
            mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "next-high-water-mark-ms", chaseLowBound);
        }

        if (chaseLowBound > 0 && chaseLowBound < highWater) {
            mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "last-high-water-mark-ms", chaseLowBound);
        }
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1L);
        mp.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "nosound", 0L);
        this.mediaPlayer = mp;
        mp.setOnPreparedListener(this.preparedListener);
        this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
        this.mediaPlayer.setOnCompletionListener(this.completionListener);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnInfoListener(this.infoListener);
        this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingUpdateListener);
        if (mediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) this.mediaPlayer).setOnNativeInvokeListener(this);
            ((IjkMediaPlayer) this.mediaPlayer).setOnAudioDataOutputListener(this);
        }
        this.mediaPlayer.setAudioStreamType(3);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
        this.mediaPlayer.setPlayWithSrt(false, null);
        // A surface created before this player existed is bound now.
        if (pendingSurface != null) {
            if (pendingSurface.getSurfaceHolder() != null) {
                pendingSurface.getSurfaceHolder().setFormat(-3);
            }
            pendingSurface.bindToMediaPlayer(mp);
            pendingSurface = null;
        }

        Uri playUri = this.uri;

        // With useProxy the local server instance is obtained and playUri is re-parsed from the
        // URI's own string.
        if (useProxy) {
            LocalHttpServer.getInstance(appContext);
            String proxyUri = this.uri.toString();
            if (!TextUtils.isEmpty(proxyUri)) {
                playUri = Uri.parse(proxyUri);
            }
        }
        String proxyMessage = " proxyUri = " + playUri;
        String uriMessage = " proxyUri mUri = " + this.uri;
        // On IOException the error listener is called directly, which sets ERROR, may hide loading
        // and dispatches the error; the method returns before prepareAsync and leaves the player
        // for closeVideo.
        try {
            this.bufferPercent = 0;
            this.mediaPlayer.setDataSource(this.appContext, playUri, this.headers);
        } catch (IOException e) {
            String errorMessage = "Unable to open content: " + playUri;
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, 1, 0);
            return;
        }
        // Cleared before prepareAsync so the first-frame event for this source is the one that
        // sets it.
        firstFrameShown.set(false);
        this.mediaPlayer.prepareAsync();
        //统计信息初始化
        stats.reset();

        // 设置首帧开始播放时间
        if (!stats.isTracking()) {
            stats.startTime = SystemClock.elapsedRealtime();
            System.currentTimeMillis();
        }

        String playUrl = "";
        if (this.uri != null) {
            playUrl = this.uri.toString();
        }
        if (TextUtils.isEmpty(playUrl) || !playUrl.startsWith("liveme:")) {
            if (!TextUtils.isEmpty(playUrl) && this.mediaPlayer instanceof IjkMediaPlayer) {
                playUrl = ((IjkMediaPlayer) mediaPlayer)._getStreamUrl(playUrl);
            }

            stats.playUrl = playUrl;
            if (playUrl.startsWith("srt://")) {
                String[] serverInfo = parseHostAndPort(playUrl);
                if (this.getStats() != null) {
                    String serverHost = serverInfo[0];
                    String serverIp = serverInfo[1];
                    String serverPort = serverInfo[2];
                }
            }

        } else {
            if (!TextUtils.isEmpty(playUrl) && this.mediaPlayer instanceof IjkMediaPlayer) {
                playUrl = ((IjkMediaPlayer) mediaPlayer)._getStreamUrl(playUrl);
            }
            stats.playUrl = playUrl;
            String[] serverInfo = parseHostAndPort(playUrl);
            if (this.getStats() != null) {
                String serverHost = serverInfo[0];
                String serverIp = serverInfo[1];
                String serverPort = serverInfo[2];
            }
        }

        // 播放地址的协议部分
        String[] urlTmp = (TextUtils.isEmpty(stats.playUrl) || !stats.playUrl.contains(":/")) ? null
                : stats.playUrl.split(":/");
        if (null != urlTmp && urlTmp.length > 0) {
            String serverUrl = urlTmp[0];
        }
        // PREPARING is set last, after prepareAsync has been issued.
        this.playState = STATE_PREPARING;
    }

    /**
     * Returns three entries: the host, the host again, and the port as text, which is "-1" when
     * the URL names none. All three stay null for an empty string.
     */
    public static String[] parseHostAndPort(String urlString) {
        String[] retVal = new String[3];
        if (!TextUtils.isEmpty(urlString)) {
            try {
                retVal[0] = Uri.parse(urlString).getHost();
                retVal[1] = Uri.parse(urlString).getHost();
                retVal[2] = "" + Uri.parse(urlString).getPort();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return retVal;
    }

    /**
     * 设置播放缓冲
     *
     * @param cache 缓冲毫秒数
     */
    public void setPlayCache(int cache) {
        // Only a prepared or playing player takes the cache at once, and only for 1000 ms or more;
        // the value is stored in any case so onPrepared can apply it to the next player.
        if (playState == STATE_PREPARED || playState == STATE_PLAYING) {
            if (mediaPlayer instanceof IjkMediaPlayer && cache >= 1000) {
                ((IjkMediaPlayer) mediaPlayer)._setPlayCache(cache);
            }
        }

        playCacheMs = cache;
    }

    public PlayerStats getStats() {
        return stats;
    }

    /**
     * Builds multi-line debug text from the native player's counters and PlayerStats, or an empty
     * string without an IjkMediaPlayer.
     */
    public String getPlayerInfoText() {
        StringBuilder t = new StringBuilder();
        if (mediaPlayer == null || !(mediaPlayer instanceof IjkMediaPlayer)) {
            return t.toString();
        }
        IjkMediaPlayer muxer = (IjkMediaPlayer) mediaPlayer;
        long cached_duration = muxer.getVideoCachedDuration();
        long cached_packets = muxer.getVideoCachedPackets();
        long cached_bytes = muxer.getVideoCachedBytes();
        boolean estimatedElapsedInCache = false;

        // When no cached duration is reported but packets are held, the duration is estimated from
        // the output frame rate and marked "(*)": 50 packets at 25 fps give 2000 ms.
        if (cached_duration == 0 && cached_packets > 0 && cached_bytes > 0) {
            float fps = muxer.getVideoOutputFramesPerSecond();
            if (fps > 0) {
                cached_duration = Math.round(cached_packets * 1000.0 / fps);
                estimatedElapsedInCache = true;
            }
        }

        PlayerStats stats = getStats();
        long start_at = stats.startTime;
        long load_at = stats.preparedTime;
        // Load and first-frame times are offsets from startTime, shown as 0 when not positive.
        long first_frame_at = stats.firstFrameTime;
        long source_load_in_ms = load_at - start_at;
        long first_frame_in_ms = first_frame_at - start_at;
        long draw_delay_in_ms = 0;
        t.append("url:");
        t.append(stats.playUrl).append('\n');
        t.append("sourceLoad:")
                .append(source_load_in_ms > 0 ? source_load_in_ms : 0)
                .append(" ms");
        t.append("\uff0c firstFrame:").append(first_frame_in_ms > 0 ? first_frame_in_ms : 0)
                .append(" ms");
        t.append(draw_delay_in_ms)
                .append('\n');
        // 缓冲block信息
        long blockingTime = stats.isTracking() && stats.blockStartTime > 0
                ? SystemClock.elapsedRealtime() - stats.blockStartTime : 0L;
        // Block time includes a block still in progress, measured up to now.
        t.append("blockcnt:").append(stats.blockCount)
                .append(" blocktime:").append(stats.blockDuration + blockingTime).append('\n');
        // 音视频丢帧信息
        t.append("aDrop:")
                .append(0L)
                .append(" vDrop:")
                .append(0L)
                .append(" w:")
                .append(muxer.getVideoWidth())
                .append(" h:")
                .append(muxer.getVideoHeight())
                .append('\n');

        // 音视频缓冲信息
        t.append("CACHE:A = ").append(muxer.getAudioCachedDuration()).append(" ms, ")
                .append(muxer.getAudioCachedPackets()).append(" packets, ")
                .append(muxer.getAudioCachedBytes()).append(" bytes")
                .append('\n');
        t.append("CACHE:V = ").append(cached_duration)
                .append(" ms").append(estimatedElapsedInCache ? "(*)" : "").append(", ")
                .append(cached_packets).append(" packets, ")
                .append(cached_bytes).append(" bytes")
                .append('\n');
        t.append("FPS(Decode/Output) = ").append(muxer.getVideoDecodeFramesPerSecond()).append(" / ")
                .append(muxer.getVideoOutputFramesPerSecond())
                .append('\n');
        t.append("TOTAL:A = ").append(muxer.getAudioPacketCount()).append(" packets, ")
                .append(muxer.getAudioPacketSize()).append(" bytes")
                .append('\n');
        t.append("TOTAL:V = ").append(muxer.getVideoPacketCount()).append(" packets, ")
                .append(muxer.getVideoPacketSize()).append(" bytes")
                .append('\n');

        // Speed is shown in B/s, KB/s or MB/s by powers of 1000: 800 shows as "800 B/s", 1500 as
        // "1.5 KB/s" and 2500000 as "2.50 MB/s".
        long speed = muxer.getTcpSpeed();

        String speedValue;
        if (speed <= 0) {
            speedValue = "0 B/s";
        } else {
            float speedLong = speed * 1000f / 1000;
            if (speedLong >= 1000 * 1000) {
                speedValue = String.format(Locale.US, "%.2f MB/s", speedLong / 1000 / 1000);
            } else if (speedLong >= 1000) {
                speedValue = String.format(Locale.US, "%.1f KB/s", speedLong / 1000);
            } else {
                speedValue = String.format(Locale.US, "%d B/s", (long) speedLong);
            }
        }
        t.append("tcpSpeed = ").append(speedValue).append('\n');

        long size = muxer.getAudioPacketSize() + muxer.getVideoPacketSize();
        t.append("TOTAL:A+V = ")
                .append(size)
                .append(" bytes, ")
                .append((double) 0).append(" bps")
                .append('\n');

        long packets = muxer.getReadEAGAIN();

        t.append("EAGAIN = ").append(packets).append(", ");

        long readPacketTries = muxer.getPacketReadTries();
        // EAGAIN reads are given per 10000 packet read tries, so 30 of 2000 tries gives 150/10000;
        // zero tries leaves 0.
        int read_eagain_rate = 0;

        if (readPacketTries > 0) {
            read_eagain_rate = (int) (muxer.getReadEAGAIN() * 10000.0d / muxer.getPacketReadTries());
        }

        t.append(read_eagain_rate).append("/10000")
                .append('\n');

        // Shows the last SEI key frame delay, or N/A when it is not positive.
        t.append("LIVE_DELAY = ")
                .append(stats.keyFrameDelay > 0 ? String.valueOf(stats.keyFrameDelay) : "N/A")
                .append(" ms")
                .append('\n');

        return t.toString();
    }

    //视频资源加载监听器
    public IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        // PREPARED is set before dispatching so the callback sees a playback state. The stored
        // play cache is applied and any held seek runs; start is called only if targetState is
        // PLAYING. When the render view waits for a resize and the surface does not match the
        // video yet, starting is left to onSurfaceChanged; with an unknown video size, start does
        // not wait for the surface.
        @Override
        public void onPrepared(IMediaPlayer mp) {
            playState = STATE_PREPARED;
            if (mediaPlayer instanceof IjkMediaPlayer && playCacheMs >= 1000) {
                ((IjkMediaPlayer) mediaPlayer)._setPlayCache(playCacheMs);
            }

            if (stats.isTracking()) {
                stats.preparedTime = SystemClock.elapsedRealtime();
            }

            //回调
            dispatchPrepared(KewlPlayerVideoHolder.this);

            if (mediaController != null) {
                mediaController.setEnabled(true);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            int seekToPosition = pendingSeekMs;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }

            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                    if (renderView.shouldWaitForResize()
                            && (surfaceWidth != videoWidth || surfaceHeight != videoHeight)) {
                        return;
                    }

                    if (targetState == STATE_PLAYING) {
                        start();
                    }
                }
            } else if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    //视频播放完成监听器
    public IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        // Captures the last frame into lastFrame first, then stops progress polling, marks both
        // states completed and dispatches.
        @Override
        public void onCompletion(IMediaPlayer mp) {
            getLastFrame();

            handler.removeCallbacks(progressRunnable);
            progressPolling = false;
            playState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;

            dispatchCompletion(KewlPlayerVideoHolder.this);
        }
    };

    /**
     * Copies the player's current frame into a reusable ARGB_8888 bitmap sized to the video; at 4
     * bytes per pixel a 1280 x 720 frame needs 3686400 bytes. Pixels are copied only when the
     * player fills the whole buffer, else the bitmap keeps its earlier contents. Without a player
     * or a known size the existing bitmap, possibly null, is returned.
     */
    public Bitmap getLastFrame() {
        if (null == mediaPlayer || !(mediaPlayer instanceof IjkMediaPlayer)) {
            return lastFrame;
        }

        IjkMediaPlayer player = (IjkMediaPlayer) mediaPlayer;

        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        if (videoWidth <= 0 || videoHeight <= 0) {
            return lastFrame;
        }

        if (null == lastFrame) {
            lastFrame = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
        } else {
            // A size change recycles the old bitmap, so a bitmap returned earlier must not be used
            // after that.
            if (lastFrame.getWidth() != videoWidth
                    || lastFrame.getHeight() != videoHeight) {
                if (lastFrame != null && !lastFrame.isRecycled()) {
                    lastFrame.recycle();
                }
                lastFrame = null;
                lastFrame = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
            }
        }

        byte[] buffer = new byte[videoWidth * videoHeight * 4];

        int ret = player.getLastFrame(buffer);

        if (ret == buffer.length) {
            lastFrame.copyPixelsFromBuffer(ByteBuffer.wrap(buffer));
        }
        return lastFrame;
    }

    //视频尺寸改变监听
    public IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        // Reads size and aspect ratio back from the player rather than from the arguments. A zero
        // width or height skips the render view, layout and listener; the listener gets the
        // original arguments.
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoSarNum = mp.getVideoSarNum();
            videoSarDen = mp.getVideoSarDen();

            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoLand(videoWidth >= videoHeight);
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }

                KewlPlayerVideoHolder.this.requestLayout();
                if (sizeChangedListener != null) {
                    sizeChangedListener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
                }
            }
        }
    };

    //播放错误监听器
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        // Marks both states ERROR, optionally hides loading and dispatches; returning true reports
        // the error as handled.
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            playState = STATE_ERROR;
            targetState = STATE_ERROR;

            if (hideLoadingOnError) {
                setLoadingVisible(KewlPlayerVideoHolder.this, false);
            }

            dispatchError(KewlPlayerVideoHolder.this, what, extra);
            return true;
        }
    };

    //缓冲更新监听器
    public IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            bufferPercent = percent;
        }
    };

    //消息监听器
    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        // Each info event goes to the callback first and is then handled here.
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            dispatchInfo(KewlPlayerVideoHolder.this, what, extra);
            switch (what) {
                // On the first rendered frame the flag is set, a HolderSetupTask is posted 10 ms
                // later, and PlayerStats records the frame.
                case 3:
                    // 首帧渲染
                    firstFrameShown.set(true);
                    handler.postDelayed(new HolderSetupTask(KewlPlayerVideoHolder.this), 10L);
                    stats.onFirstFrame();
                    break;
                // Buffering start: a block still open is closed before a new one begins, then
                // blockStartTime and blockCount advance; bufferingCallback hears of it only when
                // stats allow reporting.
                case 701:
                    // 缓冲开始，统计卡顿次数
                    if (stats.isTracking() && stats.canCountBlock()) {
                        if (stats.blockStartTime > 0) {
                            stats.endBlock();
                        }
                        long blockCount = stats.blockCount;
                        if (blockCount == 0) {
                            SystemClock.elapsedRealtime();
                        } else if (blockCount == 1) {
                            SystemClock.elapsedRealtime();
                        } else if (blockCount == 2) {
                            SystemClock.elapsedRealtime();
                        }
                        stats.blockStartTime = SystemClock.elapsedRealtime();
                        stats.blockCount += 1; // 计数加1
                    }

                    if (stats.shouldReportBuffering() && null != bufferingCallback) {
                        bufferingCallback.onBufferingStart();
                    }
                    break;
                // Buffering end closes the block through endBlock without the tracking check used
                // at start.
                case 702:
                    // 缓冲结束
                    stats.endBlock();
                    if (stats.shouldReportBuffering() && null != bufferingCallback) {
                        bufferingCallback.onBufferingEnd();
                    }
                    break;
                // extra holds the rotation; it is kept for render views attached later.
                case 10001:
                    rotation = extra;
                    if (renderView != null) {
                        renderView.setVideoRotation(extra);
                    }
                    break;
                case 10002:
                    // These three cases record render times only while stats are tracking.
                    if (stats.isTracking()) {
                        stats.audioRenderStartTime = SystemClock.elapsedRealtime();
                    }
                    break;
                case 10101:
                    if (stats.isTracking()) {
                        stats.videoSeekRenderTime = SystemClock.elapsedRealtime();
                    }
                    break;
                case 10102:
                    if (stats.isTracking()) {
                        stats.audioSeekRenderTime = SystemClock.elapsedRealtime();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    public void setmScreenChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    /**
     * Only SurfaceRenderView supports z-order, so with a texture view or none these calls change
     * nothing.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        RenderView view = renderView;
        if (view != null && view instanceof SurfaceRenderView) {
            ((SurfaceRenderView) view).setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean onTop) {
        RenderView view = renderView;
        if (view != null && view instanceof SurfaceRenderView) {
            ((SurfaceRenderView) view).setZOrderOnTop(onTop);
        }
    }

    /**
     * targetState becomes PLAYING even when the player is not ready, so onPrepared or
     * onSurfaceChanged starts it later. The progress ticker is scheduled once, first after 100 ms,
     * and removeCallbacks guards against a duplicate post. An IllegalStateException from the
     * player is caught and ignored, and playState stays unchanged.
     */
    @Override
    public void start() {
        try {
            if (isInPlaybackState()) {
                mediaPlayer.start();
                playState = STATE_PLAYING;
            }
            targetState = STATE_PLAYING;
            if (!progressPolling) {
                progressPolling = true;
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 100L);
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
