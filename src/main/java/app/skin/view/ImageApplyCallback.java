/*
 * Receives the result of an image load started by an image view skin and applies it to that skin's
 * view. A success first marks the normal or selected state as loaded. It then sets the image only
 * if the skin's applied name still matches the view's current state, unless forced. A missing or
 * recycled bitmap falls back to the local drawable id, and a failure reapplies the local drawable
 * only when forced.
 */
package app.skin.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.app.live.utils.ImageUtils;

import app.feedback.ping.ImageLoadError;

public class ImageApplyCallback implements ImageUtils.ImageLoadCallback {

    public final ImageViewSkin owner;
    public final boolean isSelected;
    public final boolean force;
    public final int resId;
    public final String tag;

    public ImageApplyCallback(ImageViewSkin owner, boolean isSelected, boolean force, int resId, String tag) {
        this.owner = owner;
        this.isSelected = isSelected;
        this.force = force;
        this.resId = resId;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String s, View view, Bitmap bitmap) {
        // With no view, the loaded flag is left unset as well.
        if (owner.view == null) {
            return;
        }
        if (isSelected) {
            owner.selectedLoaded = true;
        } else {
            owner.normalLoaded = true;
        }
        // Drops a result whose view changed state while loading. For example, a load started for
        // the normal image arrives after the view became selected; force skips this check.
        if (!TextUtils.equals(owner.appliedImageName, owner.currentImageName()) && !force) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            // A resId of 0 means no local drawable was found, so the view is left as it is.
            if (resId > 0) {
                owner.view.setImageResource(resId);
            }
        } else {
            // The pipeline owns the bitmap only for this call, so the view gets its own copy.
            Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
            if (copy == null) {
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(copy);
            owner.view.setImageDrawable(drawable);
        }
    }

    @Override
    public void onFailure(String s, View view, ImageLoadError imageLoadError) {
        if (imageLoadError != null && imageLoadError.error != null) {
            imageLoadError.error.toString();
        }
        if (owner.view != null) {
            if (force) {
                owner.applyImage();
            }
        }
    }
}
