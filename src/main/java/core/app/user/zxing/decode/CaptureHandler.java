package core.app.user.zxing.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.app.livesdk.R;
import com.app.user.lib_zxing.activity.CaptureFragment;
import com.app.user.lib_zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import core.app.user.zxing.camera.ScanCameraManager;

/**
 * Drives the scanner on the main thread: asks the camera for frames, passes them to the decode
 * thread and reports what it reads to the fragment's ScanCallback. state is STATE_PREVIEW while
 * frames are being decoded, STATE_SUCCESS after a result, STATE_DONE once the scanner is closed.
 */
public final class CaptureHandler extends Handler {
    public static final int STATE_PREVIEW = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_DONE = 3;
    public static final String BARCODE_BITMAP = "barcode_bitmap";

    public final CaptureFragment fragment;
    public final ViewfinderView viewfinderView;
    public final DecodeThread decodeThread;
    public int state;

    public CaptureHandler(CaptureFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet,
                          ViewfinderView viewfinderView) {
        this.fragment = fragment;
        this.viewfinderView = viewfinderView;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        state = STATE_SUCCESS;
        ScanCameraManager.instance.startPreview();
        restartDecoding();
    }

    /**
     * Starts reading frames again, after a result or when the scanner resumes.
     */
    public void restartDecoding() {
        if (state == STATE_DONE) {
            return;
        }
        state = STATE_PREVIEW;
        ScanCameraManager.instance.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        ScanCameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus again while frames are still being read.
            if (state == STATE_PREVIEW) {
                ScanCameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            state = STATE_SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(BARCODE_BITMAP);
            if (fragment.inactivityTimer != null) {
                fragment.inactivityTimer.onActivity();
            }
            if (fragment.scanCallback != null) {
                fragment.scanCallback.onScanSuccess(barcode, ((Result) message.obj).getText());
            }
        } else if (message.what == R.id.decode_failed) {
            // Nothing read in that frame: try the next one.
            state = STATE_PREVIEW;
            ScanCameraManager.instance.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
