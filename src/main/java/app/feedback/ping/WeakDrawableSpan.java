/*
 * An image span that positions its drawable vertically inside the line and sizes itself from the
 * drawable's bounds. getSize caches the drawable through a weak reference, so a collected drawable
 * is simply fetched again from getDrawable. draw always fetches it fresh. The font metrics written
 * by getSize are derived from both the paint's font height and the drawable height.
 */
package app.feedback.ping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import app.common.helper.CommonHelper;

public class WeakDrawableSpan extends ImageSpan {
    public WeakReference<Drawable> cachedDrawable;

    public WeakDrawableSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    public WeakDrawableSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public WeakDrawableSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = this.getDrawable();
        // The canvas state is saved so the translation below does not shift later drawing on the
        // same canvas.
        canvas.save();
        canvas.translate(x, CommonHelper.intFormulaDivAdd(bottom - top, b.getBounds().bottom, 2, top));
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = null;
        // The weak reference may be null before the first call, or cleared after collection;
        // either case refetches the drawable and re-caches it.
        if (this.cachedDrawable != null) {
            d = this.cachedDrawable.get();
        }

        if (d == null) {
            d = this.getDrawable();
            this.cachedDrawable = new WeakReference(d);
        }

        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 2;
            int halfDr = drHeight / 2;
            // For example, font height 40 gives centerY 20, and drawable height 30 gives halfDr
            // 15. Then ascent and top are -(15+10) = -25, and bottom and descent are 15-10 = 5, so
            // the line spans 30 px.
            fm.ascent = -(halfDr + centerY / 2);
            fm.top = fm.ascent;
            fm.bottom = halfDr - centerY / 2;
            fm.descent = fm.bottom;
        }

        // The returned width is the right edge of the bounds, which equals the drawable width only
        // when bounds start at left 0.
        return rect.right;
    }
}
