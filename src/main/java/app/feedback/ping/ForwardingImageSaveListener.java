/*
 * Forwards file-load failures and successes, including the bitmap and saved file, unchanged to the
 * wrapped FileLoadCallback, adding no state or filtering.
 */
package app.feedback.ping;

import android.graphics.Bitmap;

import com.app.live.utils.ImageUtils;

import java.io.File;

public class ForwardingImageSaveListener implements ImageUtils.FileLoadCallback {
    /**
     * Dereferenced on every event without a null check, so construct it with a real listener.
     */
    public final ImageUtils.FileLoadCallback listener;

    public ForwardingImageSaveListener(ImageUtils.FileLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String imageUri, ImageLoadError throwable) {
        listener.onFailure(imageUri, throwable);
    }

    @Override
    public void onSuccess(String imageUri, Bitmap bitmap, File file) {
        listener.onSuccess(imageUri, bitmap, file);
    }
}
