/*
 * Draws a circular progress indicator made of a filled background disc, a thin track ring, a
 * gradient arc and optional percentage text. The arc sweeps clockwise from 12 o'clock in
 * proportion to progress over max, and the text sits in the middle. Colours, text size and ring
 * width come from XML attributes, with resource or dp defaults. Sizes start at 50 dp and are
 * replaced by the measured size in onLayout, where the gradient shader and arc bounds are rebuilt.
 * setProgress clamps the value and triggers a redraw.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;

/**
 * 圆形进度条
 */

public class LoadingProgressView extends View {

    public Context context;

    public int progress = 0;
    /**
     * Must stay non-zero, since onDraw divides by it for both the sweep angle and the percentage
     * text.
     */
    public int max = 100;

    /**
     * View宽
     */
    public float width;
    /**
     * View高
     */
    public float height;

    /**
     * 背景color
     */
    public Paint bgPaint;

    /**
     * 圆环paint
     */
    public Paint circlePaint;

    /**
     * 文字paint
     */
    public Paint textPaint;

    /**
     * 绘制进度弧线的paint
     */
    public Paint arcPaint;

    /**
     * 渐变色
     */
    public int[] gradientColors;

    /**
     * 文字大小
     */
    public float textSize;

    /**
     * 文字是否展示
     */
    public boolean showText = true;

    /**
     * 圆环宽度
     */
    public float circleWidth;

    /**
     * 渲染器
     */
    public SweepGradient shader;

    /**
     * 线段的RectF
     */
    public RectF arcRect;

    public LoadingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LoadingProgressView);
        int textColor = typedArray.getColor(R.styleable.LoadingProgressView_text_color, 0xffffffff);
        textSize = typedArray.getDimension(R.styleable.LoadingProgressView_text_size,
                DensityUtil.dpToPx(12));
        int colorStart = typedArray.getColor(R.styleable.LoadingProgressView_circle_color_start,
                this.context.getResources().getColor(R.color.progress_view_circle_start_color));
        int colorEnd = typedArray.getColor(R.styleable.LoadingProgressView_circle_color_end,
                this.context.getResources().getColor(R.color.progress_view_circle_end_color));
        int bgColor = typedArray.getColor(R.styleable.LoadingProgressView_bg_color,
                this.context.getResources().getColor(R.color.progress_view_bg_color));
        circleWidth = typedArray.getDimension(R.styleable.LoadingProgressView_circleWidth,
                DensityUtil.dpToPx(2));
        int circleColorDefault =
                typedArray.getColor(R.styleable.LoadingProgressView_circle_color_default,
                        this.context.getResources().getColor(R.color.progress_view_circle_default_color));
        typedArray.recycle();
        // The shader centre and arcRect are first computed from these starting sizes. onLayout
        // later recomputes them along with width and height.
        width = DensityUtil.dpToPx(50);
        height = DensityUtil.dpToPx(50);
        // Ordering the colours end, start, end makes the sweep gradient begin and finish on the
        // same colour, so there is no hard seam where it wraps at the top.
        gradientColors = new int[]{colorEnd, colorStart, colorEnd};
        arcRect = new RectF();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setColor(circleColorDefault);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        arcPaint = new Paint();
        arcPaint.reset();
        arcPaint.clearShadowLayer();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(circleWidth);

        shader = new SweepGradient(width / 2, height / 2, gradientColors, null);
        Matrix matrix = new Matrix();
        // Rotating by -90 degrees about the centre moves the gradient's start from 3 o'clock to 12
        // o'clock, in line with the arc's -90 start angle.
        matrix.setRotate(-90, width / 2, height / 2);
        shader.setLocalMatrix(matrix);
        arcPaint.setShader(shader);
        // With the rect inset by the stroke width on every side, the arc's radius is width/2 -
        // circleWidth, the same as the track ring drawn in onDraw.
        arcRect.set(circleWidth, circleWidth, width - circleWidth, height - circleWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both radii come from width alone, so the drawing assumes a square view.
        canvas.drawCircle(width / 2, height / 2, width / 2, bgPaint);
        canvas.drawCircle(width / 2, height / 2, width / 2 - circleWidth, circlePaint);

        // The product is divided as an int before it becomes a float, so the angle moves in whole
        // degrees: progress 1 of 100 gives 360/100 = 3, not 3.6.
        float mProgressSweep = progress * 360 / max; // 设置当前进度的比例
        canvas.drawArc(arcRect, -90, mProgressSweep, false, arcPaint);


        if (showText) {
            String loadingProgress = Integer.toString((progress * 100 / max)) + "%";
            float progressWidth = textPaint.measureText(loadingProgress);
            float startX;
            // Shifts the text left by a share of its width that depends on its length: "5%" by a
            // third, "25%" by 1/2.5 and "100%" by half. The baseline at height/2 + textSize/3
            // places the text about on the centre line.
            if (loadingProgress.length() == 2) {
                startX = width / 2 - progressWidth / 3;
            } else if (loadingProgress.length() == 3) {
                startX = width / 2 - progressWidth / 2.5f;
            } else {
                startX = width / 2 - progressWidth / 2;
            }
            canvas.drawText(loadingProgress, startX, height / 2 + textSize / 3, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Rebuilt here because the shader centre and arc bounds depend on the measured size; a 120
        // x 120 px layout centres the gradient at (60, 60).
        shader = new SweepGradient(width / 2, height / 2, gradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, width / 2, height / 2);
        shader.setLocalMatrix(matrix);
        arcPaint.setShader(shader);
        arcRect.set(circleWidth, circleWidth, width - circleWidth, height - circleWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Under an AT_MOST spec on either axis, the current width and height are used, which are
        // 50 dp until the first layout; otherwise the sizes given by the parent are taken as they
        // are.
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension((int) width, (int) height);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    public void setMax(int max) {
        // Only stores the value; progress keeps its current value, and the new max shows at the
        // next draw.
        this.max = max;
    }


    public void setProgress(int currentProgress) {
        // Clamps the value into 0..max before redrawing; for example, 150 with a max of 100
        // becomes 100.
        if (currentProgress < 0) {
            currentProgress = 0;
        } else if (currentProgress > max) {
            currentProgress = max;
        }
        this.progress = currentProgress;
        invalidate();
    }
}
