/*
 * Supplies the fallback bitmap for the anchor logo slot by asking the owner's animator client for
 * its default icon.
 */
package app.gift.anim.video.image;

import android.graphics.Bitmap;

public class AnchorLogoBitmapSource extends BitmapSource {

    public final LiveGiftAnimator owner;

    public AnchorLogoBitmapSource(LiveGiftAnimator owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap getBitmap() {
        return owner.animatorClient.getDefaultIcon();
    }
}
