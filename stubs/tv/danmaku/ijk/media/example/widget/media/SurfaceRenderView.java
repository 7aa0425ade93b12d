// Stand-in for ijkplayer's example render widgets (tv.danmaku.ijk.media.example; no registry serves them): a
// SurfaceView whose surface is handed to the player and reported to the render callbacks.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import media.player.ui.widget.render.view.api.RenderView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {

    private final CopyOnWriteArrayList<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Binding binding = new Binding();
    private boolean surfaceCreated;
    private int surfaceWidth;
    private int surfaceHeight;
    private int surfaceFormat;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;
    private int aspectRatio;
    private boolean videoLand;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    private class Binding implements SurfaceBinding {
        @Override
        public RenderView getRenderView() {
            return SurfaceRenderView.this;
        }

        @Override
        public SurfaceHolder getSurfaceHolder() {
            return getHolder();
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setDisplay(getHolder());
            }
        }

        @Override
        public void releasePlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setDisplay(null);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    /**
     * A SurfaceView cannot be rotated; the degree is only kept.
     */
    @Override
    public void setVideoRotation(int degree) {
        videoRotation = degree;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void setVideoLand(boolean land) {
        videoLand = land;
    }

    @Override
    public void addRenderCallback(SurfaceCallback callback) {
        callbacks.add(callback);
        if (surfaceCreated) {
            callback.onSurfaceCreated(binding, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(binding, surfaceFormat, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(binding, 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceFormat = format;
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(binding, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        surfaceWidth = 0;
        surfaceHeight = 0;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(binding);
        }
    }
}
