package com.app.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 上传进度
 */
public class UploadProgressView extends View {


    /**
     * A fraction from 0 to 1, not a percentage.
     */
    public float progress;


    public Paint paint;

    public RectF rect;

    /**
     * The alpha byte 0x4D is 77/255, about 30% black.
     */
    public final static int maskColor = Color.parseColor("#4D000000");


    public UploadProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        rect = new RectF(0, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            // The mask covers the area from progress * height down to the bottom. For example,
            // with h = 200 and progress 0.25 it spans y 50..200. At 0 the whole view is masked; at
            // 1 nothing is.
            float selectedHeight = h * progress;
            rect.set(0, selectedHeight, w, h);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthEdge = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightEdge = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int minSquareSide = Math.max(getSuggestedMinimumWidth(), widthEdge);
        int minHeightEdge = Math.max(getSuggestedMinimumHeight(), heightEdge);

        int realWidthEdge = widthEdge;
        if (MeasureSpec.EXACTLY != widthMode) {
            realWidthEdge = minSquareSide;
        }
        int realHeightEdge = heightEdge;
        if (MeasureSpec.EXACTLY != heightMode) {
            realHeightEdge = minHeightEdge;
        }
        setMeasuredDimension(realWidthEdge, realHeightEdge);
    }

    /**
     * Takes a percentage and stores a fraction, for example 40 becomes 0.4. It redraws only when
     * the value changes.
     */
    public void setProgress(float progress) {
        if( progress < 0 || progress > 100)
            return;
        progress = progress*1.0f / 100.0f;
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

}
