package app.animation.task.video.loader;

import android.graphics.Bitmap;

/**
 * Holds one image bitmap for a gift animation; toString prints a null key and false isNeedMash,
 * never the bitmap.
 */
public class GiftImageInfo {
    public Bitmap bitmap;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(256);
        sb.append("VVGiftImageInfo{");
        sb.append("key='").append((Object)null).append('\'');
        sb.append(", isNeedMash=").append(false);
        sb.append('}');
        return sb.toString();
    }
}
