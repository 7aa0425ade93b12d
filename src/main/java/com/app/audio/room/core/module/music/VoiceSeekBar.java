/*
 * A seek bar that draws its numeric progress as a label sliding with the thumb. The label is
 * placed the same way as in MusicSeekBar, centered in a labelWidth box that moves from the left
 * edge at 0 to the right edge at max.
 */
package com.app.audio.room.core.module.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;

/**
 * <pre>
 *     desc  : 支持显示进度值
 * </pre>
 */
public class VoiceSeekBar extends AppCompatSeekBar {

    public Paint textPaint;
    public Rect textBounds = new Rect();
    public int labelWidth = DensityUtil.dp2px(32);

    public VoiceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public VoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = DensityUtil.dp2px(20);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DensityUtil.sp2px(10));
        setPadding(0, 0, 0, 0);

    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String content = "" + getProgress();
        // The text is measured on every draw because its width changes with the number of digits,
        // for example "5" against "100".
        textPaint.getTextBounds(content, 0, content.length(), textBounds);

        // For width 400, labelWidth 80, text 20 and progress 50 of 100: x = 30 - 40 + 200 = 190.
        // Any fractional half-difference is dropped by the integer division.
        float showWidth = ((labelWidth - textBounds.width()) / 2);
        float itemOffset = labelWidth * getScale();
        float drawPosX = showWidth - itemOffset + getWidth() * getScale();
        float drawPosY = (getHeight() / 2f) + (textBounds.height() / 2f);
        canvas.drawText(content, drawPosX, drawPosY, textPaint);
    }


    private float getScale() {
        // A max of 0 gives NaN or Infinity here.
        return getProgress() * 1f / getMax();
    }

}
