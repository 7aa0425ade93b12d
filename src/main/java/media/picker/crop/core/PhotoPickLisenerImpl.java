package media.picker.crop.core;

import android.app.Activity;
import android.net.Uri;

import app.crop.PhotoCropSession;

/**
 * Told how a photo pick ended: onSelectResult for an image taken without cropping,
 * onCropResult for the cropped image.
 */
public interface PhotoPickLisenerImpl {

    Activity getHostActivity();

    PhotoCropSession getCropSession();

    void onSelectResult(Uri uri);

    void onCropResult(Uri uri);

    void onError(String message);

    void onCancel();
}
