/*
 * Carries one named image slot of a video gift: where to load it from, the mask and target size,
 * the request that loads it, the fallback source, and the resulting bitmap once it is set.
 */
package app.gift.anim.video.image;

import android.graphics.Bitmap;

import app.gift.anim.video.request.ImageRequest;

public class GiftImageInfo {
    public Bitmap bitmap;//display bitmap
    public String key;
    public String url;
    public boolean needMash;
    public Bitmap maskBitmap;
    /**
     * Set from the animator client's mask width, so loaded bitmaps are scaled to match the mask.
     */
    public int size;//same as maskBitmap
    public ImageRequest<GiftImageInfo> request;
    public BitmapSource bitmapSource;

    @Override
    public String toString() {
        return "VVGiftImageInfo{" +
                "key='" + key + '\'' +
                ", isNeedMash=" + needMash +
                '}';
    }
}
