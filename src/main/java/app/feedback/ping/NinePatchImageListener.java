/*
 * Turns a loaded bitmap into a Drawable and hands it to the consumer: a NinePatchDrawable when the
 * bitmap carries a valid nine-patch chunk, otherwise a plain BitmapDrawable. A load failure
 * delivers null, and the finally block calls the consumer once per onSuccess even when building
 * the drawable throws.
 */
package app.feedback.ping;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.core.util.Consumer;

import app.context.AppContext;
import app.core.base.util.DensityUtil;

import com.app.live.utils.ImageUtils;
import com.ralviria.recordlib.service.util.LogHelper;

public class NinePatchImageListener implements ImageUtils.ImageLoadCallback {

    public final Consumer consumer;

    public NinePatchImageListener(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(String imageUrl, View view, ImageLoadError throwable) {
        consumer.accept(null);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSuccess(String imageUrl, View view, Bitmap bitmap) {
        Drawable drawable = null;
        try {
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            if (ninePatchChunk != null && NinePatch.isNinePatchChunk(ninePatchChunk)) {
                NinePatchChunk chunk = NinePatchChunk.parse(ninePatchChunk);
                Rect padding = null;
                // Parsed padding is used when available; a chunk whose flag byte is zero parses to
                // null, and padding then defaults to 10 dp on every side.
                if (chunk != null) {
                    padding = chunk.padding;
                }
                if (padding == null) {
                    int px = DensityUtil.dpToPx(10.0F);
                    padding = new Rect(px, px, px, px);
                }
                drawable = new NinePatchDrawable(AppContext.getContext().getResources(), bitmap, ninePatchChunk, padding, null);
            } else {
                drawable = new BitmapDrawable(AppContext.getContext().getResources(), bitmap);
            }
        } catch (Exception e) {
            drawable = new BitmapDrawable(AppContext.getContext().getResources(), bitmap);
            LogHelper.d("NineImageUtils", e.getMessage());
        } finally {
            consumer.accept(drawable);
        }
    }
}
