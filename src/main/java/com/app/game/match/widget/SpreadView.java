/*
 * Draws three filled circles at the view centre in one colour. Each entry of progress, expected in
 * 0..1, scales its circle's radius up to 150dp. Opacity rises to its peak at half-way and falls
 * back: v = 0.5 gives alpha 145 × 0.5 = 72. With progress still at its initial zeros, every circle
 * has radius 0 and alpha 0.
 */
package com.app.game.match.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.base.util.DensityUtil;

public class SpreadView extends View {

    public final float alpha = 145;
    public final float radius = DensityUtil.dp2px(150F);

    public float[] progress;
    public ValueAnimator[] animators;
    public Paint paint;

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF7010D9);
        animators = new ValueAnimator[3];
        progress = new float[animators.length];
    }

    @Override
    public void onDraw(Canvas canvas) {

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        for (float v : progress) {
            paint.setAlpha((int) (alpha * Math.min(1.0F - v, v)));// 扩散到一半时最不透明
            canvas.drawCircle(centerX, centerY, radius * v, paint);
        }
    }
}
