/*
 * Draws a fan of nine wedges centred on the view, each filled with a radial gradient that fades
 * from radialColor to transparent. The paint and shader are built lazily on the first draw from
 * the size at that moment. setRadialColor must therefore run before the view first draws for the
 * colour to take effect.
 */
package com.app.game.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RadialView extends View {

    // 渐变颜色列表
    public static final int[] colors = new int[]{
            -1,
            -3969,
    };

    public Paint paint;
    public int radialColor = colors[0];

    public RadialView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (paint == null) {
            paint = new Paint();
            paint.setColor(radialColor);
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The gradient is centred in the view with a radius of half the height, and its four
            // stops are evenly spaced because positions is null. Masking keeps the RGB and caps
            // the alpha: opaque -1 gives alphas 255, 0x75 (117), 0x0A (10), then 0.
            Shader shader = new RadialGradient(
                    getWidth() / 2,
                    getHeight() / 2,
                    getHeight() / 2,
                    new int[]{
                            radialColor,
                            radialColor & 0x75ffffff,
                            radialColor & 0xaffffff,
                            0,
                    },
                    null,
                    Shader.TileMode.CLAMP
            );
            paint.setShader(shader);
        }
        RectF rect = new RectF(canvas.getClipBounds());

        // Each wedge spans 13.5 degrees and starts 22.5 degrees after the previous one, leaving
        // 9-degree gaps. Starts run from 174.375 to 354.375, so the fan sweeps from left through
        // the top to right, because drawArc angles turn clockwise from the right.
        for (int index = 0; index < 9; index++) {
            canvas.drawArc(rect, 174.375F + index * (360 / 16F) /* 整体位置偏移 */, 13.500001F /*扇形角度*/, true, paint);
        }

    }

    public void setRadialColor(int color) {
        this.radialColor = color;
    }

}
