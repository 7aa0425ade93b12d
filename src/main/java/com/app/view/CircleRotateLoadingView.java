package com.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.view.anim.CircleProgressUpdateListener;
import app.view.anim.CircleRotateUpdateListener;

/**
 * Loading spinner of two arcs turning round the centre while it is shown: the first arc turns
 * once a second and redraws on each step, the second turns at half that speed and is drawn with
 * the next redraw.
 */
public class CircleRotateLoadingView extends View {

    /**
     * One arc of the spinner; angle is where it starts, in degrees.
     */
    public static class Arc {
        public float angle;
    }

    private static final float ARC_SWEEP = 90f;

    public float startAngle = 0f;

    public float sweepAngle = 360f;

    public final Arc firstArc = new Arc();

    public final Arc secondArc = new Arc();

    private final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();

    private ValueAnimator rotateAnimator;

    private ValueAnimator progressAnimator;

    public CircleRotateLoadingView(Context context) {
        this(context, null);
    }

    public CircleRotateLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRotateLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setStrokeCap(Paint.Cap.ROUND);
        firstPaint.setStrokeWidth(stroke);
        firstPaint.setColor(0xFFFFFFFF);
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setStrokeWidth(stroke);
        secondPaint.setColor(0x80FFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isAttachedToWindow()) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        if (rotateAnimator != null) {
            return;
        }
        rotateAnimator = newAnimator(1000);
        rotateAnimator.addUpdateListener(new CircleRotateUpdateListener(this));
        progressAnimator = newAnimator(2000);
        progressAnimator.addUpdateListener(new CircleProgressUpdateListener(this));
        rotateAnimator.start();
        progressAnimator.start();
    }

    private void stop() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    private static ValueAnimator newAnimator(long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = firstPaint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, secondArc.angle, ARC_SWEEP, false, secondPaint);
        canvas.drawArc(bounds, firstArc.angle, ARC_SWEEP, false, firstPaint);
    }
}
