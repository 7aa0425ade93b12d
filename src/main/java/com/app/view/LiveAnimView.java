/*
 * Draws three white rounded bars that rise and fall like a level meter, driven by a Handler
 * message loop rather than an animator. onSizeChanged lays out the bars from the view size and
 * starts the loop. Each message moves every bar's top edge by 2 px, flips its direction at the
 * limits, invalidates the view and posts the next message 60 ms later. Attaching or becoming
 * visible restarts the loop, and detaching or hiding clears pending messages. The handler holds
 * the view only through a weak reference.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class LiveAnimView extends View {
    public RectF leftBar = new RectF();
    public RectF centerBar = new RectF();
    public RectF rightBar = new RectF();

    /**
     * Holds the same three RectF objects as the fields, so the handler's changes made through this
     * array move leftBar, centerBar and rightBar.
     */
    public RectF[] bars = new RectF[] {leftBar, centerBar, rightBar};
    public int viewWidth;
    public int viewHeight;
    public float centerX;
    public float barWidth;
    public float barLength;
    /**
     * Holds a direction for each bar, in the same order as bars, as stateUp or stateDown. It
     * starts as up, down, down, matching where each bar's top edge begins.
     */
    public int[] barDirections;
    public int stateUp;
    public int stateDown;
    public int initialState;
    public float floatHeight;
    public Paint paint;
    public LiveAnimHandler handler = new LiveAnimHandler(this);

    private void initialize() {
        stateUp = 1;
        stateDown = 2;
        initialState = stateDown;
        barDirections = new int[]{stateUp, stateDown, stateDown};
        initPaint();
    }

    public LiveAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public final void initPaint() {
        // Fully opaque white fill for every bar.
        int color = Color.parseColor("#FF" + "FFFFFF");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            handler.removeMessages(LiveAnimHandler.MSG_WHAT);
            // The removeMessages call just above means this hasMessages check always passes, so a
            // visible view posts exactly one tick and only one loop runs.
            if (getVisibility() == VISIBLE && !handler.hasMessages(LiveAnimHandler.MSG_WHAT)) {
                handler.sendEmptyMessage(LiveAnimHandler.MSG_WHAT);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(LiveAnimHandler.MSG_WHAT);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int index = 0; index < bars.length; index++) {
            // Uses a fixed 15 px corner radius whatever the bar width.
            canvas.drawRoundRect(bars[index], 15, 15, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth * 1.0f / 2;
        // Each bar is a fifth of the width, and barLength, a tenth of the height, is the shortest
        // a bar gets. For a 50 x 100 view, barWidth and barLength are both 10.5, and the centre
        // bar spans x 19.75 to 30.25.
        barWidth = viewWidth * 1.0f / 5 + 0.5f;
        barLength = viewHeight * 1.0f / 10 + 0.5f;

        floatHeight = viewHeight;

        // The left bar's top starts near the bottom at floatHeight - barLength, the centre bar's
        // at half height and the right bar's at the very top; every bottom stays at floatHeight.
        bars[0].set(0, floatHeight - barLength, barWidth, floatHeight);
        bars[1].set(centerX - barWidth / 2, floatHeight / 2,
                centerX + barWidth / 2, floatHeight);
        bars[2].set(viewWidth - barWidth, 0, viewWidth, floatHeight);

        // Starts the loop only if no tick is pending, so a later resize does not double the tick
        // rate.
        if (null != handler && !handler.hasMessages(LiveAnimHandler.MSG_WHAT)) {
            handler.sendEmptyMessage(LiveAnimHandler.MSG_WHAT);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (handler != null) {
            handler.removeMessages(LiveAnimHandler.MSG_WHAT);
            if (visibility == VISIBLE && !handler.hasMessages(LiveAnimHandler.MSG_WHAT)) {
                handler.sendEmptyMessage(LiveAnimHandler.MSG_WHAT);
            }
        }
    }

    public static class LiveAnimHandler extends Handler {
        private static final int MSG_WHAT = 0x300;
        public WeakReference<LiveAnimView> viewRef;

        public LiveAnimHandler(LiveAnimView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef == null) {
                return;
            }
            LiveAnimView view = viewRef.get();
            if (view == null) {
                return;
            }
            for (int index = 0; index < view.bars.length; index++) {
                // A bar reaching top 0 is set to move down, and one reaching floatHeight -
                // barLength is set to move up. With a 100 px height, one sweep takes about 45
                // steps, roughly 2.7 s at 60 ms a step.
                if ((view.bars[index].top <= 0) && (view.barDirections[index] != view.stateDown)) {
                    view.barDirections[index] = view.stateDown;
                } else if ((view.bars[index].top >= view.floatHeight - view.barLength)
                        && (view.barDirections[index] != view.stateUp)) {
                    view.barDirections[index] = view.stateUp;
                }

                if (view.barDirections[index] == view.stateUp) {
                    view.bars[index].set(view.bars[index].left, view.bars[index].top - 2,
                            view.bars[index].right, view.bars[index].bottom);
                } else {
                    view.bars[index].set(view.bars[index].left, view.bars[index].top + 2,
                            view.bars[index].right, view.bars[index].bottom);
                }
            }
            // Reposting itself keeps the loop alive until the view clears it with removeMessages.
            view.postInvalidate();
            if (view.handler != null) {
                view.handler.sendEmptyMessageDelayed(MSG_WHAT, 60);
            }
        }
    }
}
