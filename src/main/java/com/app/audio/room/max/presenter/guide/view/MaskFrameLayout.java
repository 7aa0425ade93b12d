/*
 * Draws the child views as usual, and when bounds is set it cuts a transparent rounded rectangle
 * out of them. The children are first drawn into an offscreen layer, then the path is painted over
 * that layer with DST_OUT, and the layer is composited back.
 */
package com.app.audio.room.max.presenter.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MaskFrameLayout extends FrameLayout {
    /**
     * When null, draw() behaves like a plain FrameLayout. When set, it is the area to make
     * transparent, in this view's own coordinates, with cornerX and cornerY as the corner radii.
     */
    public RectF bounds;
    public float cornerX;
    public float cornerY;

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds == null) {
            super.draw(canvas);
            return;
        }
        Float x = cornerX;
        Float y = cornerY;

        if (canvas != null) {
            // Draw the children into a layer, then cut the rounded rect out of it.
            canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            Path path = new Path();
            path.addRoundRect(bounds, x, y, Path.Direction.CW);
            Paint paint = new Paint();
            // The red colour is never seen: DST_OUT only uses the paint's alpha. Alpha 0xFF
            // removes the covered pixels fully.
            paint.setColor(0xFFFF0000);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawPath(path, paint);
            // Restoring composites the layer back onto the canvas. Without the saveLayer above,
            // DST_OUT would also erase what lies behind this view.
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
