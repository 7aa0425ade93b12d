/*
 * File-load callback adapter that forwards each failure and each success, with its bitmap and
 * file, unchanged to the wrapped listener.
 */
package app.feedback.ping;

import android.graphics.Bitmap;

import com.app.live.utils.ImageUtils;

import java.io.File;

public class ForwardingImageSaveCallback implements ImageUtils.FileLoadCallback {
    /**
     * Must be non-null, since both methods call it without a check.
     */
    public final ImageUtils.FileLoadCallback listener;

    public ForwardingImageSaveCallback(ImageUtils.FileLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String imageUrl, ImageLoadError throwable) {
        listener.onFailure(imageUrl, throwable);
    }

    @Override
    public void onSuccess(String imageUrl, Bitmap bitmap, File file) {
        listener.onSuccess(imageUrl, bitmap, file);
    }
}
