package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.app.common.webview.LiveWebView;

/**
 * Web view whose corners can be rounded: setRadiusArray takes the eight corner radii of
 * Path.addRoundRect (x and y of top-left, top-right, bottom-right, bottom-left).
 */
public class RoundRectWebView extends LiveWebView {

    private final Path clipPath = new Path();

    private final RectF clipRect = new RectF();

    private float[] radiusArray;

    public RoundRectWebView(Context context) {
        super(context);
    }

    public RoundRectWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null when the system web view cannot be created, e.g. while it is being updated.
     */
    public static RoundRectWebView create(Context context) {
        try {
            return new RoundRectWebView(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setRadiusArray(float[] radiusArray) {
        this.radiusArray = radiusArray;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (radiusArray == null || radiusArray.length != 8) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        // The content scrolls under a fixed outline, so the clip follows the scroll position.
        clipRect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radiusArray, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
