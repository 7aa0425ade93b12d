/*
 * Image view that clips its drawing to a rounded rectangle whose four corner radii come from
 * layout attributes. init reads the radii, onLayout caches the laid-out size, and onDraw builds
 * the clip path from both before the parent class draws the image. When the corners do not fit
 * inside the cached size, the image is drawn without clipping.
 */
package com.app.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.app.live.R;
import com.app.view.LowMemImageView;

public class RadiusImageView extends LowMemImageView {
    /**
     * Copied from getWidth and getHeight in onLayout. Both are 0 until the first layout, so onDraw
     * skips the clip before then.
     */
    public float viewWidth, viewHeight;

    public int topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, cornerRadius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray roundAttr = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // A corner left at 0 falls back to cornerRadius, so one radius attribute rounds all four
        // corners. Example: cornerRadius 8 with topLeft 16 gives 16, 8, 8, 8.
        cornerRadius = roundAttr.getDimensionPixelOffset(2, 0);
        topLeftRadius = roundAttr.getDimensionPixelOffset(1, 0);
        topRightRadius = roundAttr.getDimensionPixelOffset(4, 0);
        bottomRightRadius = roundAttr.getDimensionPixelOffset(3, 0);
        bottomLeftRadius = roundAttr.getDimensionPixelOffset(0, 0);
        if (topLeftRadius == 0) {
            topLeftRadius = cornerRadius;
        }
        if (topRightRadius == 0) {
            topRightRadius = cornerRadius;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = cornerRadius;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = cornerRadius;
        }
        // Recycled only after every value is read, because the TypedArray must not be used
        // afterwards.
        roundAttr.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The horizontal room needed is the larger left radius plus the larger right radius, and
        // the vertical room pairs top with bottom the same way. Example: TL 10, TR 20, BR 10, BL 5
        // needs 30 by 30, so a 100x30 view fails the strict height test and is drawn square.
        final int radiusWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        final int radiusHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        // 如果圆角半径超出View边界，则不采用圆角裁剪
        if (viewWidth >= radiusWidth && viewHeight > radiusHeight) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve that uses the corner point as its control point.
            path.moveTo(topLeftRadius, 0);

            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);

            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);

            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);

            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);

            // The clip is set before super.onDraw so that the image is painted only inside the
            // rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
