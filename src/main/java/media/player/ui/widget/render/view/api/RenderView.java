package media.player.ui.widget.render.view.api;

import android.view.SurfaceHolder;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view a player draws its video into. Its surface comes and goes with the view; SurfaceCallback hears of it.
 */
public interface RenderView {

    View getView();

    /**
     * True when playback should wait until the surface has been resized to the video size.
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    /**
     * Whether the video is landscape (width at least height).
     */
    void setVideoLand(boolean land);

    void addRenderCallback(SurfaceCallback callback);

    void removeRenderCallback(SurfaceCallback callback);

    /**
     * A surface of a render view, to be bound to a player.
     */
    interface SurfaceBinding {
        RenderView getRenderView();

        SurfaceHolder getSurfaceHolder();

        void bindToMediaPlayer(IMediaPlayer mp);

        /**
         * Detaches mp from this surface.
         */
        void releasePlayer(IMediaPlayer mp);
    }

    interface SurfaceCallback {
        void onSurfaceCreated(SurfaceBinding holder, int width, int height);

        void onSurfaceChanged(SurfaceBinding holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceBinding holder);
    }
}
