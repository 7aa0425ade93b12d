package core.app.user.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the back camera for the QR scanner, runs its preview and hands single preview frames and
 * auto-focus results to the decoding handlers. One instance serves the whole app.
 */
public final class ScanCameraManager {
    public static final String TAG = "ScanCameraManager";
    /** Side of the square scan frame in dp. */
    public static final int FRAME_SIZE_DP = 180;
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public static ScanCameraManager instance;

    public final Context context;
    public Camera camera;
    public boolean previewing;
    /** Frames are requested one at a time (setOneShotPreviewCallback) rather than streamed. */
    public boolean oneShotPreview = true;
    public final PreviewCallback previewCallback = new PreviewCallback();
    public final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    public Point screenResolution;
    public Point cameraResolution;
    /** Size of the scan frame in px; 0 means FRAME_SIZE_DP. Set by the ViewfinderView. */
    public static int frameWidth;
    public static int frameHeight;
    /** Vertical shift of the scan frame from the centre of the screen, in px. */
    public static int frameOffsetY;
    public Rect framingRect;

    public ScanCameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            CameraState.setActive(true);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            cameraResolution = new Point(size.width, size.height);
            // The preview is shown in portrait.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Sends the next preview frame to handler as message (arg1 width, arg2 height, obj the data).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.handler = handler;
            previewCallback.message = message;
            if (oneShotPreview) {
                camera.setOneShotPreviewCallback(previewCallback);
            } else {
                camera.setPreviewCallback(previewCallback);
            }
        }
    }

    /**
     * Focuses once and sends message to handler AUTO_FOCUS_INTERVAL_MS later, so focusing repeats.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.handler = handler;
            autoFocusCallback.message = message;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // Some devices refuse auto focus; scanning goes on without it.
            }
        }
    }

    /**
     * The rectangle on screen that the user aims at, centred and shifted down by frameOffsetY.
     */
    public Rect getFramingRect() {
        if (framingRect == null && screenResolution != null) {
            int size = (int) (FRAME_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
            int width = frameWidth > 0 ? frameWidth : size;
            int height = frameHeight > 0 ? frameHeight : size;
            int left = (screenResolution.x - width) / 2;
            int top = (screenResolution.y - height) / 2 + frameOffsetY;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /**
     * The part of a preview frame under the scan frame. data must already be turned to portrait
     * (width by height as on screen).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        if (rect == null || screenResolution == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int left = Math.max(0, rect.left * width / screenResolution.x);
        int top = Math.max(0, rect.top * height / screenResolution.y);
        int cropWidth = Math.min(width - left, rect.width() * width / screenResolution.x);
        int cropHeight = Math.min(height - top, rect.height() * height / screenResolution.y);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, false);
    }

    public static final class PreviewCallback implements Camera.PreviewCallback {
        public Handler handler;
        public int message;

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            if (handler != null) {
                handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
                handler = null;
            }
        }
    }

    public static final class AutoFocusCallback implements Camera.AutoFocusCallback {
        public Handler handler;
        public int message;

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (handler != null) {
                Message msg = handler.obtainMessage(message, success);
                handler.sendMessageDelayed(msg, AUTO_FOCUS_INTERVAL_MS);
                handler = null;
            }
        }
    }
}
