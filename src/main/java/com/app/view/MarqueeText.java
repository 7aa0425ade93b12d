package com.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Text of a marquee bar that is wider than its view: once claimed (idle set false) and posted,
 * it scrolls itself left by scrollStep pixels a frame until its end reaches the view's right edge,
 * then stops and becomes idle again. textWidth is the width of the text plus any image set in it.
 */
public class MarqueeText extends AppCompatTextView implements Runnable {

    /**
     * Told of the scroll by whoever started it (MarqueeOverlay).
     */
    public interface CompletionListener {
    }

    private static final long FRAME_DELAY_MILLIS = 16;

    public final AtomicBoolean idle = new AtomicBoolean(true);

    public int textWidth;

    public int imageWidth;

    public int scrollStep = 1;

    public int viewWidth;

    public int offset;

    public CompletionListener listener;

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width of the image span in the text, which the paint does not measure.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
        measureTextWidth();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        measureTextWidth();
    }

    private void measureTextWidth() {
        CharSequence text = getText();
        textWidth = (text == null ? 0 : (int) getPaint().measureText(text, 0, text.length())) + imageWidth;
    }

    /**
     * Ends a running scroll and puts the text back at its start.
     */
    public void stop() {
        removeCallbacks(this);
        offset = 0;
        scrollTo(0, 0);
        idle.set(true);
    }

    @Override
    public void run() {
        if (idle.get()) {
            return;
        }
        offset += scrollStep;
        int end = textWidth - viewWidth;
        if (offset >= end) {
            scrollTo(Math.max(end, 0), 0);
            removeCallbacks(this);
            idle.set(true);
            return;
        }
        scrollTo(offset, 0);
        postDelayed(this, FRAME_DELAY_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
