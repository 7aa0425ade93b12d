// Stand-in for ijkplayer (tv.danmaku.ijk; no registry serves it). This build has no native decoder: the player
// keeps the options and source it is given and walks through its states (prepareAsync reports onPrepared on the
// main thread, start/pause/stop set the playing flag), but it decodes, shows and plays nothing, so its video size,
// duration, positions and cache figures stay 0 and no frame is ever rendered.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /**
     * The RV32 overlay pixel format ("RV32" as a fourcc).
     */
    public static final int SDL_FCC_RV32 = 0x32335652;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public interface OnAudioDataOutputListener {
        void onAudioDataOutput(int sampleRate, int channel, ByteBuffer data);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private final MediaInfo mediaInfo = new MediaInfo();
    private Uri dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private int playCacheMs;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnNativeInvokeListener onNativeInvokeListener;
    private OnAudioDataOutputListener onAudioDataOutputListener;

    public IjkMediaPlayer() {
        mediaInfo.mMediaPlayerName = "ijkplayer";
    }

    /**
     * There is no native library to load in this build.
     */
    public static void loadLibrariesOnce(Object libLoader, Context context) {
    }

    public static void native_profileBegin(String libName) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }

    public void setOnAudioDataOutputListener(OnAudioDataOutputListener listener) {
        onAudioDataOutputListener = listener;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (uri == null) {
            throw new IOException("no data source");
        }
        dataSource = uri;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mainHandler.post(() -> {
            if (released || dataSource == null) {
                return;
            }
            prepared = true;
            Object startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
            if (startOnPrepared instanceof Long && (Long) startOnPrepared != 0L) {
                playing = true;
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        if (prepared) {
            playing = true;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        playing = false;
    }

    @Override
    public void pause() throws IllegalStateException {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        prepared = false;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onNativeInvokeListener = null;
        onAudioDataOutputListener = null;
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        dataSource = null;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setPlayWithSrt(boolean useSrt, String streamId) {
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void _setForceDisplay() {
    }

    /**
     * The playback clock in seconds.
     */
    public double getCurrentTime() {
        return getCurrentPosition() / 1000.0;
    }

    public void _setPlayCache(int cacheMs) {
        playCacheMs = cacheMs;
    }

    /**
     * The address the native side actually opens for url; with no native side, url itself.
     */
    public String _getStreamUrl(String url) {
        return url;
    }

    /**
     * Copies the last shown frame (ARGB) into buffer and returns the bytes written: none here.
     */
    public int getLastFrame(byte[] buffer) {
        return 0;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public long getVideoCachedPackets() {
        return 0;
    }

    public long getVideoCachedBytes() {
        return 0;
    }

    public long getAudioCachedDuration() {
        return 0;
    }

    public long getAudioCachedPackets() {
        return 0;
    }

    public long getAudioCachedBytes() {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public long getAudioPacketCount() {
        return 0;
    }

    public long getAudioPacketSize() {
        return 0;
    }

    public long getVideoPacketCount() {
        return 0;
    }

    public long getVideoPacketSize() {
        return 0;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getReadEAGAIN() {
        return 0;
    }

    public long getPacketReadTries() {
        return 0;
    }
}
