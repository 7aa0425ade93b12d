/*
 * Draws a horizontal progress bar: a solid background across the whole view and, over it, a
 * left-aligned bar whose width is progress times the view width, filled with a two-colour linear
 * gradient. The three colours come from styled attributes read once at construction, with fallback
 * defaults. Progress starts at 0 and changes only through setProgress, which triggers a redraw
 * with invalidate. One Paint and one Rect are reused on every draw instead of being allocated each
 * frame.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.livesdk.R;

/**
 * Login version of the progress view.
 * <div>
 * Use a background of #efefef and a foreground of linear-gradient (to right, #ff77ff, #ff42ff).
 * </div>
 */
public class LoginProgressView extends View {
    /**
     * Reused across draws and reset at the start of each onDraw, so the previous frame's gradient
     * shader does not tint the background.
     */
    public Paint paint;
    public Rect rect;
    public int bgColor; //background color
    public int startColor; // start of the gradient colour
    public int endColor; // end of the gradient colour
    /**
     * Stays 0 until setProgress accepts a value; values outside the range are ignored rather than
     * clamped.
     */
    public float progress; // progress value, between [0, 1]

    public LoginProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Must run before the first draw, because onDraw dereferences paint and rect; the TypedArray
     * is recycled as soon as the three colours are read.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoginProgressView);
        bgColor = a.getColor(R.styleable.LoginProgressView_progressBgColor, 0xFFEFEFEF);
        startColor = a.getColor(R.styleable.LoginProgressView_progressStartColor, 0xFFFF77FF);
        endColor = a.getColor(R.styleable.LoginProgressView_progressEndColor, 0xFFFF42FF);
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        rect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // A zero-size view, for example one not yet laid out, draws nothing.
        if (width <= 0 || height <= 0) return;

        //draw the background
        paint.reset();
        // After reset the paint has its default colour and no shader; that colour is saved here
        // and put back before the bar is drawn.
        int orignalColor = paint.getColor(); // current colour
        paint.setColor(bgColor);
        rect.set(0, 0, width, height);
        canvas.drawRect(rect, paint);

        //recover the original colour
        paint.setColor(orignalColor);
        //Draw the progress bar, progress * width
        float progressWidth = progress * width;
        // The gradient runs from x=0 to the bar's right edge, so the full start-to-end colour
        // range is squeezed into the filled part: at width 200 and progress 0.25 it spans pixels 0
        // to 50.
        LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                progressWidth,
                0,
                startColor,
                endColor,
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        // The float width is truncated to whole pixels, so 0.333 of a 100-pixel view gives a
        // 33-pixel bar.
        rect.set(0, 0, (int) progressWidth, height);
        canvas.drawRect(rect, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Outside EXACTLY mode the view takes the larger of its suggested minimum and the offered
        // size, so it fills an AT_MOST bound unless the minimum is bigger.
        int width = Math.max(getSuggestedMinimumWidth(), widthSize);
        int height = Math.max(getSuggestedMinimumHeight(), heightSize);
        setMeasuredDimension(
                MeasureSpec.EXACTLY == widthMode ? widthSize : width,
                MeasureSpec.EXACTLY == heightMode ? heightSize : height
        );
    }

    /**
     * Sets the progress of the progress view.
     *
     * @param progress progress, between 0 and 1 [0,1]
     */
    public void setProgress(float progress) {
        // Values outside [0, 1] are dropped silently and the old progress stays; an unchanged
        // value skips the redraw.
        if (progress < 0 || progress > 1) return;
        if (this.progress == progress) return;
        this.progress = progress;
        invalidate();
    }
}
