/*
 * Draws a progress ring: a full background circle, plus a progress arc that runs clockwise from
 * the top. onMeasure fixes a square size, and from it the `center` and `radius` that onDraw relies
 * on, so a measure must happen before drawing. The size is defaultSize dp unless both dimensions
 * are EXACTLY, in which case it is the smaller measured side. setProgress clamps its value to
 * 0..maxProgress and requests a redraw.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.core.base.util.DensityUtil;

public class ProgressCircleAutoView extends View {

    /**
     * defaultSize and strokeWidth are in dp and converted to pixels where used.
     */
    public int defaultSize = 30;
    public int strokeWidth = 2;
    public int backColor = Color.parseColor("#66ffffff");
    public int progressColor = Color.parseColor("#ffffff");

    public Paint progressPaint;
    public Paint backPaint;

    /**
     * Set only in onMeasure; onDraw uses them as drawn.
     */
    public int center;
    public int radius;
    public int progress = 10;
    public int maxProgress = 100;
    public Canvas canvas;

    public ProgressCircleAutoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressCircleAutoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(DensityUtil.dpToPx(strokeWidth));
        progressPaint.setStyle(Paint.Style.STROKE);

        backPaint = new Paint();
        backPaint.setColor(backColor);
        backPaint.setAntiAlias(true);
        backPaint.setStrokeWidth(DensityUtil.dpToPx(strokeWidth));
        backPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;
        // Moves the origin to the square's centre so both arcs can use a box from -radius to
        // +radius.
        canvas.translate(center, center);
        this.canvas.drawArc(-radius, -radius, radius, radius, -90, 360, false, backPaint);
        // Start angle -90 is twelve o'clock; progress 25 of 100 gives a 90 degree sweep.
        this.canvas.drawArc(-radius, -radius, radius, radius, -90, 360.0f * progress / maxProgress, false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int size = DensityUtil.dpToPx(defaultSize);
        if (measureModeWidth == MeasureSpec.EXACTLY && measureModeHeight == MeasureSpec.EXACTLY) {
            size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        }
        center = size / 2;
        // The radius is inset by a full stroke width, which leaves room for the stroke half that
        // extends outward.
        radius = center - DensityUtil.dpToPx(strokeWidth);
        setMeasuredDimension(size, size);
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // For example, -5 becomes 0 and 150 becomes maxProgress (100).
        this.progress = progress > maxProgress ? maxProgress : progress;
        invalidate();
    }
}
