/*
 * Shows a narrow view whose width comes from a fixed bar layout and whose volumeScale is set by
 * setVolume from a raw volume level. Drawing only calls View's default onDraw. refreshHandler
 * redraws the view every 100 ms once message 1 is sent to it. Detaching from the window removes
 * pending message 1, which stops that loop.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.base.util.DensityUtil;

import java.util.HashMap;

public class AudioVolumeView extends View {
    public Paint paint;

    public int width;
    public int height;

    public int barCount = 5;

    public int barGapUnits = 2;

    public int barStartIndex = 1;

    public int barRadius = DensityUtil.dp2px(2.0F);

    public int barPadding = DensityUtil.dp2px(2.0F);
    public static final float DEFAULT_SPACING = DensityUtil.dp2px(2.0F);

    public RectF barRect = new RectF();
    public float volumeScale = 1.0f;

    public float animProgress = 0;
    public HashMap<Integer, Float> barHeights = new HashMap<>();

    public AudioVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean getPlayStatus() {
        return false;
    }

    public AudioVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FF000000"));
        // Five bars times two 2 dp paddings gives 20 dp. onMeasure reports this width whatever the
        // parent offers, until onSizeChanged overwrites the field with the laid-out width.
        width = barCount * (barPadding + barPadding);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the queued message 1 ends the self-rescheduling loop below, so the handler no
        // longer invalidates a detached view.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(1);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The width is the field, not the spec, while the height is taken from the spec as
        // offered.
        setMeasuredDimension(width, desiredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void setVolume(int volume) {
        // Each threshold is exclusive, so for example a volume of 60 falls to the third branch and
        // gives 0.6f, 49 gives 0.2f, and 80 or above gives 1.0f.
        if (volume < 50) {
            volumeScale = 0.2f;
        } else if (volume < 58) {
            volumeScale = 0.5f;
        } else if (volume < 66) {
            volumeScale = 0.6f;
        } else if (volume < 73) {
            volumeScale = 0.7f;
        } else if (volume < 80) {
            volumeScale = 0.85f;
        } else {
            volumeScale = 1.0f;
        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the view, so
     * invalidate runs on that thread.
     */
    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                invalidate();
                // Rescheduling before returning means a single message 1 keeps the view redrawing
                // every 100 ms until onDetachedFromWindow removes it.
                sendEmptyMessageDelayed(1, 100);
            }
        }

    };

}
