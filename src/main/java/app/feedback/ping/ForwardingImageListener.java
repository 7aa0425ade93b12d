/*
 * Callback adapter that hands every image-load failure and success to the wrapped listener with
 * the same arguments, adding no behaviour of its own.
 */
package app.feedback.ping;

import android.graphics.Bitmap;
import android.view.View;

import com.app.live.utils.ImageUtils;

public class ForwardingImageListener implements ImageUtils.ImageLoadCallback {

    /**
     * Not null-checked; DeviceUtils only builds this wrapper for a non-null callback.
     */
    public final ImageUtils.ImageLoadCallback listener;

    public ForwardingImageListener(ImageUtils.ImageLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String imageUrl, View view, ImageLoadError throwable) {
        listener.onFailure(imageUrl, view, throwable);
    }

    @Override
    public void onSuccess(String imageUrl, View view, Bitmap bitmap) {
        listener.onSuccess(imageUrl, view, bitmap);
    }
}
