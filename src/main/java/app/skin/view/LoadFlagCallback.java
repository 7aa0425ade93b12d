/*
 * Marks one state of an image view skin as loaded when a load succeeds and ignores failures, so
 * later themed applies skip the placeholder for that state.
 */
package app.skin.view;

import android.graphics.Bitmap;
import android.view.View;

import com.app.live.utils.ImageUtils;

import app.feedback.ping.ImageLoadError;

public class LoadFlagCallback implements ImageUtils.ImageLoadCallback {

    public final ImageViewSkin owner;
    public final boolean isSelected;

    public LoadFlagCallback(ImageViewSkin owner, boolean isSelected) {
        this.owner = owner;
        this.isSelected = isSelected;
    }

    @Override
    public void onSuccess(String s, View view, Bitmap bitmap) {
        // Unlike the apply callback, it sets the flag even when the skin has no view.
        if (isSelected) {
            owner.selectedLoaded = true;
        } else {
            owner.normalLoaded = true;
        }
    }

    @Override
    public void onFailure(String s, View view, ImageLoadError imageLoadError) {

    }
}
