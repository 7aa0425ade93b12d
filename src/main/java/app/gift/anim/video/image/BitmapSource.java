/*
 * Abstract supplier of a fallback bitmap, used when a gift image did not load.
 */
package app.gift.anim.video.image;

import android.graphics.Bitmap;

abstract public class BitmapSource  {
    abstract public Bitmap getBitmap();
}
