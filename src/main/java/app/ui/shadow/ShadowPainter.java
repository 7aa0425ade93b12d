/*
 * Prepares drawing state for a view: an anti-aliased SRC_IN mask paint, an anti-aliased white fill
 * paint, a reusable rectangle and a 10 dp radius.
 */
package app.ui.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import app.core.base.util.DensityUtil;

public class ShadowPainter {
    public final RectF rect = new RectF();
    public View view;
    /**
     * Converted to pixels when the object is created, so the value depends on the device density.
     */
    public float radius = DensityUtil.dpToPx(10.0F);
    public final Paint maskPaint = new Paint();
    public final Paint fillPaint = new Paint();

    public ShadowPainter(View view) {
        this.view = view;
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the drawn pixels only where the destination already has content.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }
}
