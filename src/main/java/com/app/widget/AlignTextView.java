/*
 * Text view that keeps an alignment choice, a flag set once setText runs, the bottom padding, and
 * a content width recomputed on draw and layout. onDraw syncs the paint with the current text
 * color and drawable state. It then derives a text height from the text size and font metrics and
 * narrows the width by the horizontal padding. onLayout does its own work only after text has been
 * set.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AlignTextView extends AppCompatTextView {

    public int bottomPadding;

    public enum Align {
        ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT
    }

    public Align align;
    public int measuredWidth;

    /**
     * Becomes true on the first setText call and is never reset; until then onLayout returns right
     * after the superclass layout.
     */
    public boolean textSet;

    protected AlignTextView() {
        super(null);
    }

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Invalidates so the next draw picks up the new alignment.
     */
    public void setAlign(Align align) {
        this.align = align;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        measuredWidth = getMeasuredWidth();

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = getTextSize();
        // Adds the font's bottom metric, the extent below the baseline, to the text size.
        textHeight += fontMetrics.bottom;

        int verticalGravity = getGravity() & 0x1000;
        getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        // Leaves the width available for text; e.g. 300 measured minus 16 and 16 padding gives
        // 268.
        measuredWidth = measuredWidth - paddingLeft - paddingRight;
        // drawing always ends with a NullPointerException
        throw null;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!textSet) {
            return;
        }

        measuredWidth = getMeasuredWidth();
        String text = getText().toString();
        TextPaint textPaint = getPaint();
        // layout of set text always ends with a NullPointerException
        throw null;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        textSet = true;
        super.setText(text, type);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        bottomPadding = bottom;
        super.setPadding(left, top, right, bottom);
    }
}
