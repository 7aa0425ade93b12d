// Stand-in for ijkplayer's example render widgets (tv.danmaku.ijk.media.example; no registry serves them): a
// TextureView whose surface texture is handed to the player and reported to the render callbacks.
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

import media.player.ui.widget.render.view.api.RenderView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {

    private final CopyOnWriteArrayList<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Binding binding = new Binding();
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int aspectRatio;
    private boolean videoLand;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    private class Binding implements SurfaceBinding {
        @Override
        public RenderView getRenderView() {
            return TextureRenderView.this;
        }

        /**
         * A texture view has no SurfaceHolder.
         */
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return null;
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setSurface(surfaceTexture != null ? new Surface(surfaceTexture) : null);
            }
        }

        @Override
        public void releasePlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setSurface(null);
            }
        }
    }

    public SurfaceBinding getSurfaceHolder() {
        return binding;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    @Override
    public void setVideoRotation(int degree) {
        setRotation(degree);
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
        if (surfaceTexture != null) {
            callback.onSurfaceCreated(binding, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(binding, 0, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(binding, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(binding, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(binding);
        }
        surfaceTexture = null;
        surfaceWidth = 0;
        surfaceHeight = 0;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
