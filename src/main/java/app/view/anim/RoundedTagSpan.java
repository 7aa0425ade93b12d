/*
 * Replaces a span of text with a filled rounded rectangle and draws the same text on it. getSize
 * measures the text and adds padding of 0.7 × cornerRadius, and draw uses that stored width. For
 * text 100 px wide and a radius of 20, the pill is 114 px and the text starts 7 px in, leaving 7
 * px on each side.
 */
package app.view.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundedTagSpan extends ReplacementSpan {

    public int backgroundColor;
    public int textColor;
    public int cornerRadius;
    public int measuredWidth;

    public RoundedTagSpan(final int backgroundColor, final int textColor, final int cornerRadius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        final int color = paint.getColor();
        paint.setColor(this.backgroundColor);
        paint.setAntiAlias(true);

        // The rectangle runs from the font's ascent to its descent around the baseline y.
        // measuredWidth is only set by getSize, which layout calls before drawing.
        final RectF rect = new RectF(x, y + paint.ascent(), x + measuredWidth, y + paint.descent());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + cornerRadius * 0.35f, y, paint);
        // The paint is shared with the rest of the line, so its original color is put back.
        paint.setColor(color);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        final float width = paint.measureText(text, start, end);
        this.measuredWidth = (int) (width + cornerRadius * 0.7f);
        return measuredWidth;
    }
}
