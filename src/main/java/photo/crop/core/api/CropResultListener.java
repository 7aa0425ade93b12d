package photo.crop.core.api;

import android.app.Activity;
import android.net.Uri;

import app.crop.PhotoCropSession;

/**
 * Told how a pick-and-crop of a photo ended: onCropped for an image taken without cropping,
 * onCropFinished for the cropped image.
 */
public interface CropResultListener {

    void onCropped(Uri uri);

    void onCropFinished(Uri uri);

    void onCropFailed(String message);

    void onCancel();

    PhotoCropSession getCropSession();

    Activity getHostActivity();
}
