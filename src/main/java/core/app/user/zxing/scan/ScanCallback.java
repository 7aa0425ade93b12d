package core.app.user.zxing.scan;

import android.graphics.Bitmap;

/**
 * Result of the QR scanner: the decoded text (and the frame it was read from), or a failure.
 */
public interface ScanCallback {
    void onScanSuccess(Bitmap bitmap, String text);

    void onScanFailed();
}
