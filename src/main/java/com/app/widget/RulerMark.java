/*
 * Draws a row of evenly spaced labels, each above a vertical tick line, with the label at
 * cursorIndex drawn larger in the selected color and followed by a small cursor label. The
 * constructor reads sizes and colors from attributes and falls back to five labels "1" to "5". It
 * also measures every label width once at both text sizes, so onDraw need not measure. onMeasure
 * fixes the height, the baseline, the content rectangle and the label spacing. onDraw relies on
 * those values, so it needs a measure pass first.
 */
package com.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.livesdk.R;

import app.util2.AppUtils;

public class RulerMark extends View {
    public Rect contentRect;
    public Rect paddingRect;

    public CharSequence[] markTexts;
    public Paint paint;

    public int normalTextSize;
    public int selectedTextSize;
    public int cursorTextSize;

    public int bottomSpace;
    public int spaceBetween;

    public int textColorNormal;
    public int textColorSelected;
    public int markColor;

    public float baselineY;

    public int textHeight;

    public String cursorLabel;
    public float cursorLabelWidth;

    public int cursorIndex;

    public float[] normalTextWidths, selectedTextWidths;

    public int markSpacing;

    public RulerMark(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerMark(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Attributes come from the RangeSeekBar styleable; without attributes every size,
            // spacing and color stays 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
            textColorNormal = typedArray.getColor(R.styleable.RangeSeekBar_textColorNormal, Color.parseColor("#999999"));
            textColorSelected = typedArray.getColor(R.styleable.RangeSeekBar_textColorSelected, Color.parseColor("#1D1D26"));
            markColor = typedArray.getColor(R.styleable.RangeSeekBar_markColor, Color.parseColor("#EFEFEF"));

            normalTextSize = (int) typedArray.getDimension(R.styleable.RangeSeekBar_markTextSize, AppUtils.dpToPx(16));
            // The normal and selected sizes both read the markTextSize attribute, so they differ,
            // 16dp against 20dp, only when that attribute is absent.
            selectedTextSize = (int) typedArray.getDimension(R.styleable.RangeSeekBar_markTextSize, AppUtils.dpToPx(20));
            cursorTextSize = (int) typedArray.getDimension(R.styleable.RangeSeekBar_markUnitHeight, AppUtils.dpToPx(12));
            spaceBetween = (int) typedArray.getDimension(R.styleable.RangeSeekBar_spaceBetween, AppUtils.dpToPx(12));
            markTexts = typedArray.getTextArray(R.styleable.RangeSeekBar_markTextArray);
            bottomSpace = AppUtils.dpToPx(8);
        }

        setWillNotDraw(false);
        setFocusable(false);
        setClickable(false);

        updateRects();

        if (markTexts == null || markTexts.length == 0) {
            markTexts = new String[]{"1", "2", "3", "4", "5"};
        }
        cursorLabel = "Min";
        cursorIndex = 0;


        // Sized after the fallback above, so the width arrays always match markTexts in length.
        normalTextWidths = new float[markTexts.length];
        selectedTextWidths = new float[markTexts.length];

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(normalTextSize);
        paint.setStrokeWidth(AppUtils.dpToPx(1));

        paint.setTextSize(normalTextSize);
        if (markTexts != null && markTexts.length > 0) {
            for (int i = 0, len = markTexts.length; i < len; i++) {
                normalTextWidths[i] = paint.measureText(markTexts[i].toString());
            }
        }

        paint.setTextSize(cursorTextSize);
        cursorLabelWidth = paint.measureText(cursorLabel);

        paint.setTextSize(selectedTextSize);
        if (markTexts != null && markTexts.length > 0) {
            for (int i = 0, len = markTexts.length; i < len; i++) {
                selectedTextWidths[i] = paint.measureText(markTexts[i].toString());
            }
        }

        // Metrics are taken while the paint is at the selected size, so the line height fits the
        // largest labels; e.g. ascent -18.4 and leading 0 give ceil(18.4) = 19 and a textHeight of
        // 17.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int oneLineHeight = (int) Math.ceil(fontMetrics.leading - fontMetrics.ascent);
        textHeight = oneLineHeight - 2;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateRects();
    }

    public final void updateRects() {
        // contentRect is only allocated here; onMeasure fills its left, right and bottom.
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        if (contentRect == null) {
            contentRect = new Rect();
        }

        // Holds the four padding widths, not coordinates, so right and bottom are distances from
        // the far edges.
        paddingRect.left = getPaddingLeft();
        paddingRect.top = getPaddingTop();
        paddingRect.right = getPaddingRight();
        paddingRect.bottom = getPaddingBottom();
    }

    public int getCursorIndex() {
        return cursorIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0, len = markTexts.length; i < len; i++) {

            float x = markSpacing * i + contentRect.left;

            // Ticks sit markSpacing apart from the content's left edge, with the first and last
            // moved inward by one stroke width.
            if (i == 0) {
                x += paint.getStrokeWidth();
            } else if (i == len - 1) {
                x -= paint.getStrokeWidth();
            }

            if (i == cursorIndex) {
                float textWidth = selectedTextWidths[i];
                String text = markTexts[i].toString();

                paint.setTextSize(selectedTextSize);
                paint.setColor(textColorSelected);
                // Centres the value and cursor label together on the tick; e.g. x 250 with widths
                // 30 and 20 puts the value at 225 and the label at 255.
                float textX = x - (cursorLabelWidth + textWidth) / 2.0f;
                canvas.drawText(text, textX, baselineY, paint);

                paint.setTextSize(cursorTextSize);
                paint.setColor(textColorSelected);
                canvas.drawText(cursorLabel, textX + textWidth, baselineY, paint);

            } else {

                float textWidth = normalTextWidths[i];
                String text = markTexts[i].toString();

                paint.setTextSize(normalTextSize);
                paint.setColor(textColorNormal);
                canvas.drawText(text, x - textWidth / 2.0f, baselineY, paint);

            }


            // Color and stroke are set again on every pass because the text drawing above changed
            // the paint.
            paint.setColor(markColor);
            paint.setStrokeWidth(AppUtils.dpToPx(1));
            float top = baselineY + spaceBetween;
            float bottom = contentRect.bottom;
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height is top padding, space above the text, the text height, space below it and
        // bottomSpace; e.g. 0 + 36 + 50 + 36 + 24 = 146. Bottom padding is not counted, and any
        // mode other than EXACTLY is replaced by this height.
        int height = paddingRect.top + spaceBetween + textHeight + spaceBetween + bottomSpace;
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int right = width - paddingRect.right;
        int left = paddingRect.left;

        contentRect.right = right;
        contentRect.left = left;

        // With the numbers above, the baseline lands at 86 and contentRect.bottom at 146, the full
        // measured height, where every tick ends.
        baselineY = paddingRect.top + spaceBetween + textHeight;
        contentRect.bottom = (int) (baselineY + spaceBetween + bottomSpace);

        // The divisor is at least 1, so a single label sits at the left edge. For example,
        // a width of 1000 with 5 labels gives 250.
        markSpacing = (int) ((right - left) / Math.max(1, markTexts.length - 1) + 0.5f);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * An index outside 0 to markTexts.length - 1 matches no label, so every label is then drawn in
     * the normal style.
     */
    public void setCursorIndex(int cursorIndex) {
        this.cursorIndex = cursorIndex;
        invalidate();
    }
}
