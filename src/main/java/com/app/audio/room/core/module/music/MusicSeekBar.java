/*
 * A seek bar that draws an "elapsed/total" label, formatted by MusicUtil.formatDuration, which
 * slides along the bar as progress changes. The label is centered inside a box labelWidth wide,
 * and onDraw moves that box from the left edge at progress 0 to the right edge at max. The text
 * width used for centering is measured once, in the constructor, from the initial text.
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

import app.audio.room.music.beam.MusicUtil;
import app.core.base.util.DensityUtil;

/**
 * <pre>
 *     desc  : 支持显示时长
 * </pre>
 */
public class MusicSeekBar extends AppCompatSeekBar {

    public Paint textPaint;
    public String displayText;
    public Rect textBounds = new Rect();
    public int labelWidth = DensityUtil.dp2px(69);

    public MusicSeekBar(Context context, AttributeSet attrs) {
        // Delegates with seekBarStyle so both constructors share one setup.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int margin = DensityUtil.dp2px(50);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DensityUtil.sp2px(10));
        // Padding is cleared, so the track spans the full getWidth() that onDraw uses to place the
        // label.
        setPadding(0, 0, 0, 0);

        displayText = getTextContent();
        textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);
    }

    private String getTextContent() {
        return MusicUtil.formatDuration(getProgress()) + "/" + MusicUtil.formatDuration(getMax());
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String content = getTextContent();

        // x = (labelWidth - textWidth)/2 - labelWidth*scale + width*scale, and the first term uses
        // integer division. For width 600, labelWidth 200, text 100 and scale 0.5: 50 - 100 + 300
        // = 250. At scale 1 the box ends exactly at 600. The y value puts the baseline half a text
        // height below the middle.
        float showWidth = ((labelWidth - textBounds.width()) / 2);
        float itemOffset = labelWidth * getScale();
        float drawPosX = showWidth - itemOffset + getWidth() * getScale();
        float drawPosY = (getHeight() / 2f) + (textBounds.height() / 2f);
        canvas.drawText(content, drawPosX, drawPosY, textPaint);
    }

    /**
     * 进度与最大值之比
     */
    private float getScale() {
        // Runs from 0 at the start to 1 at max. A max of 0 gives NaN or Infinity, which carries
        // into the draw position.
        return getProgress() * 1f / getMax();
    }

}
