package app.media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralviria.recordlib.service.glrecoder.filter.GPUImage;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final GPUImage.h_2 target;

    public MediaScanListener(GPUImage.h_2 target) {
        this.target = target;
    }

    @Override
    public void onScanCompleted(String path, final Uri uri) {
        // Without a d_4 at scan time the scanned uri is dropped.
        if (target.d_4 != null)
            target.e.post(new Runnable() {
                @Override
                public void run() {
                    // d_4 is read again when the runnable runs, not at scan time.
                    target.d_4.onPictureSaved(uri);
                }
            });
    }
}
