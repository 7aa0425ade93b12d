/*
 * Runnable that sets a camera capture's preview surface texture when run. The assignment therefore
 * happens on whichever thread executes it, not on the thread that built it.
 */
package rtc.camera;

import android.graphics.SurfaceTexture;

import com.lanvitor.rtc.internal.capture.Camera2Capture;

public final class PreviewTextureAssigner implements Runnable {
    public final Camera2Capture camera;
    public final SurfaceTexture surfaceTexture;

    @Override
    public final void run() {
        camera.mPreviewSurfaceTexture = surfaceTexture;
    }

    public PreviewTextureAssigner(Camera2Capture camera, SurfaceTexture surfaceTexture) {
        super();
        this.camera = camera;
        this.surfaceTexture = surfaceTexture;
    }
}
