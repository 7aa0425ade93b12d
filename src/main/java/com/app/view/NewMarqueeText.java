/*
 * Scrolls a single line of text horizontally, one `step` of pixels per 100 ms tick, by posting
 * itself as a Runnable. Text width is measured lazily in onDraw, and setText marks it for
 * measuring again. run() ends the scroll when `stopped` is set, or when the offset passes
 * `scrollLimit` (or the text width when the limit is negative). The first caller to flip `stopped`
 * from false to true resets the offset, whether that caller is detach or the end of the scroll.
 * getScrollTime estimates how long a full scroll of the overflowing part takes.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.base.util.DensityUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class NewMarqueeText extends TextView implements Runnable {

    /**
     * Pixel width of the whole text in the view's paint; zero until first measured.
     */
    public int textWidth;

    public int scrollOffset = 0;

    /**
     * Atomic so that only the caller whose compareAndSet flips it from false to true resets
     * scrollOffset.
     */
    public AtomicBoolean stopped = new AtomicBoolean(true);

    public boolean textMeasured = false;

    /**
     * A negative value means the scroll runs until the offset passes textWidth.
     */
    public int scrollLimit = -1;

    /**
     * Pixels moved per 100 ms tick.
     */
    public int step = DensityUtil.dpToPx(2.0f);

    public NewMarqueeText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMarqueeText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    private void getTextWidth() {
        textWidth = (int) getPaint().measureText(getText().toString());
    }

    // Time needed to scroll the part of the text that does not fit, at one step per 100 ms
    public float getScrollTime(){
        // The visible width is taken as the screen width minus 102 dp, not the view's own width.
        int windowWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(102.0f);
        if(textWidth == 0){
            getTextWidth();
        }
        if(textWidth <= windowWidth){
            return 0;
        }
        // Pixels of overflow divided by pixels per tick, times 100 ms; e.g. step 4 px and 200 px
        // overflow gives 100 / 4 * 200 = 5000 ms.
        return 100.0f / step * ((textWidth - windowWidth) * 1.0f);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stopped.compareAndSet(false, true)) {
            scrollOffset = 0;
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (!textMeasured) {
            getTextWidth();
            textMeasured = true;
        }
    }

    @Override
    public void run() {
        // The scroll is applied before the stopped check, so a tick that arrives after stopping
        // still moves the text one step.
        scrollTo(scrollOffset += step, 0);
        if (stopped.get()) {
            return;
        }
        // With scrollLimit -1 and textWidth 300, the run ends on the first tick whose offset
        // exceeds 300.
        if (scrollOffset > (scrollLimit >= 0 ? scrollLimit : textWidth)) {
            if (stopped.compareAndSet(false, true)) {
                scrollOffset = 0;
            }
        }
        postDelayed(this, 100);
    }



    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
        textMeasured = false;
    }
}
