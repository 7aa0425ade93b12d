/*
 * Draws text with an outline. First the text is drawn with a stroke paint, then the normal fill is
 * drawn on top. The outline colour and width come from XML attributes. initView copies the text
 * size, typeface, flags and alpha into the stroke paint only once, at construction. Only the
 * colour is applied again on each draw. onMeasure widens the view so the stroked text and twice
 * the border width fit, and it keeps the measured height. Clearing drawStroke falls back to plain
 * TextView drawing.
 */
package com.torrovex.giftanim.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torrovex.video.chat.R;

/**
 * 可以显示描边的TextView
 */
public class StrokeTextView extends AppCompatTextView {

    public TextPaint strokePaint;
    public int borderColor;
    public float borderSize;
    public boolean drawStroke = true;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Both attributes fall back to defaults when missing from XML, and the array is recycled
        // once both are read.
        int strokeColor = a.getColor(R.styleable.StrokeTextView_borderColor, 0xFFFFFF);
        float strokeSize = a.getDimension(R.styleable.StrokeTextView_borderSize, 0);
        a.recycle();
        this.borderColor = strokeColor;
        this.borderSize = strokeSize;
        initView();
    }

    private void initView() {
        strokePaint = new TextPaint();
        TextPaint paint = getPaint();
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(paint.getTypeface());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!drawStroke || strokePaint == null) {
            super.onDraw(canvas);
            return;
        }
        // The colour is applied again on every draw, so setBorderColor takes effect on the next
        // draw.
        strokePaint.setColor(borderColor);
        String text = getText().toString();
        float y = getBaseline();
        // Centres the stroke horizontally, offset by the padding difference. For example, with
        // width 200, text width 100, start padding 10 and end padding 30, the offset is 20 and x
        // is (200 - 100 - 20) / 2 = 40.
        int layoutArea = getPaddingEnd() - getPaddingStart();
        float x = (getWidth() - strokePaint.measureText(text) - layoutArea) / 2;
        canvas.drawText(text, x, y, strokePaint);
        // The fill is drawn after the stroke, so it covers the inner half of the outline.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (strokePaint == null) {
            return;
        }
        String text = getText().toString();
        // For example, text 100 wide with padding 10 and 10 and borderSize 3 gives 126. The view
        // takes whichever is larger, 126 or the width the superclass measured.
        float width = strokePaint.measureText(text) + getPaddingLeft() + getPaddingRight();
        float height = getMeasuredHeight();
        setMeasuredDimension((int) Math.max(width + borderSize * 2.f, getMeasuredWidth()), (int) height);
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
    }
}
