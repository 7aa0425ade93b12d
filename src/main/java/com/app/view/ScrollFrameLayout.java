/*
 * Lets a horizontal drag slide the whole layout's content sideways by changing its scroll offset,
 * which runs from 0 (content in place) down to minus contentWidth (content pushed fully off to the
 * right). onInterceptTouchEvent claims a mostly horizontal move once it passes the touch slop.
 * onTouchEvent then scrolls by each move's delta, and on release picks an end by speed or distance
 * and hands it to settleScroll, whose Scroller animation computeScroll steps frame by frame.
 * Touches in the top and bottom bands built by updateRects, in the small mask or in blockingRects
 * are left to child views. The four panel flags stop interception, and canClear turns the gesture
 * off entirely.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;

import app.feedback.ping.DeviceUtils;
import app.core.base.util.DensityUtil;
import app.context.AppContext;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ScrollFrameLayout extends FrameLayout {

    public static final String TAG = ScrollFrameLayout.class.getCanonicalName();
    /**
     * Started by settleScroll and advanced one frame at a time in computeScroll.
     */
    public Scroller scroller;
    /**
     * Obtained on the first handled touch and recycled on up or cancel, so it is null between
     * gestures.
     */
    public VelocityTracker velocityTracker;
    /**
     * A drag starts only when a move exceeds touchSlop horizontally while staying under it
     * vertically.
     */
    public int touchSlop;
    public float minFlingVelocity;
    public float maxFlingVelocity;
    public boolean dragRight = false;
    /**
     * Set from the move that passes the slop until up or cancel; while set, interception does not
     * trigger again.
     */
    public boolean dragging = false;
    /**
     * While any of these four flags is true, onInterceptTouchEvent claims no moves, though
     * onTouchEvent still scrolls for events it receives directly.
     */
    public boolean giftFragmentShow = false;
    public boolean shareFragmentShow = false;
    public boolean taskListShow = false;
    public boolean inputFragmentShow = false;
    public boolean canClear = true;
    public int activePointerId;
    /**
     * contentWidth is the full slide distance; both content sizes are derived from the screen
     * sizes in updateRects.
     */
    public float contentWidth, contentHeight, screenWidth, screenHeight;

    /**
     * onDragStart fires once per drag; onSettled is posted 1000 ms after settleScroll, with true
     * when heading to offset 0 and false when heading to minus contentWidth.
     */
    public interface ViewScrollListener {

        public void onDragStart();

        public void onSettled(boolean isSucceed);
    }

    public ViewScrollListener viewScrollListener;
    /**
     * When true, only the top and bottom bands are excluded and smallMaskRect is ignored.
     */
    public boolean unionLive;
    public Rect smallMaskRect;
    public Rect topBarRect;
    public Rect bottomBarRect;
    public Rect aboveBottomRect;
    /**
     * A touch inside any non-null rect here is not intercepted, and its down and move events are
     * not handled.
     */
    public ArrayList<Rect> blockingRects = new ArrayList<Rect>();

    public ScrollFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration viewConfiguration = DeviceUtils.getViewConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Must follow the screen size assignments, because the content size and bands are computed
        // from them.
        updateRects();
        touchSlop = viewConfiguration.getScaledTouchSlop();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    /**
     * Ends at minus contentWidth when toStart is true, else at 0. Example: contentWidth 1080,
     * scrollX -300 gives dx -780 (end -1080) or dx +300 (end 0).
     */
    public void settleScroll(final boolean toStart) {
        if (toStart) {
            scroller.startScroll(getScrollX(), 0, (int) -(contentWidth + getScrollX()), 0);
        } else {
            scroller.startScroll(getScrollX(), 0, Math.abs(getScrollX()), 0);
        }
        invalidate();
        if (viewScrollListener != null) {
            // The callback is timed by a fixed delay, not by the Scroller finishing.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewScrollListener.onSettled(!toStart);
                }
            }, 1000);
        }
    }

    public final boolean isInSensitiveArea(final MotionEvent ev) {
        boolean result = false;
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        if (topBarRect.contains(x, y) || bottomBarRect.contains(x, y)) {
            result = true;
        }
        // In union live mode the small mask area is not checked.
        if (unionLive) {
            return result;
        }
        if (!result) {
            if (smallMaskRect != null && smallMaskRect.contains(x, y)) {
                result = true;
            }
        }
        return result;
    }

    public final void updateRects() {
        // 此类手势触屏区域不参与滑动
        Float density = DensityUtil.density;
        int statusBarHeight = 0;
        // A nonzero value makes the status bar height 0, so the content takes the full screen
        // height.
        boolean mMenu = (Settings.Global.getInt(AppContext.application.getContentResolver(), "force_fsg_nav_bar", 0) != 0);
        if (!mMenu) {
            try {
                // Reads the status_bar_height resource id from the platform's internal R class by
                // reflection; any failure leaves the height at 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = AppContext.application.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
                statusBarHeight = 0;
            }
        } else {
            statusBarHeight = 0;
        }
        contentWidth = screenWidth;
        // Example: a 2400 px screen with an 80 px status bar gives contentHeight 2320.
        contentHeight = screenHeight - statusBarHeight;
        // Top band spans 8dp to 46dp from the top; bottom band is the last 48dp; aboveBottomRect
        // is the 52dp strip just above it.
        topBarRect = new Rect(0, DensityUtil.dp2px(8.0f), (int) contentWidth, DensityUtil.dp2px(46.0f));
        bottomBarRect = new Rect(0, ((int) contentHeight - DensityUtil.dp2px(48.0f)), ((int) contentWidth),
                ((int) contentHeight));
        aboveBottomRect = new Rect(0, ((int) contentHeight - DensityUtil.dp2px(100.0f)), ((int) contentWidth),
                ((int) contentHeight - DensityUtil.dp2px(48.0f)));
    }

    @Override
    public void computeScroll() {
        // While the animation runs, postInvalidate schedules another draw, which calls
        // computeScroll again until the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public final boolean isInBlockingRect(final MotionEvent ev) {
        boolean result = false;
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        // Returns true on the first non-null rect containing the point.
        if (blockingRects.size() > 0) {
            for (int i = 0; i <= blockingRects.size() - 1; i++) {
                Rect r = blockingRects.get(i);
                if (r != null && r.contains(x, y)) {
                    result = true;
                } else {
                    result = false;
                }
                if (result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Position of the last event onInterceptTouchEvent let through; move deltas there are measured
     * against it.
     */
    public float lastInterceptX = 0;
    public float lastInterceptY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        // This early return skips updating lastIntercept, so the next move is compared with the
        // earlier point.
        if (isInSensitiveArea(ev) || isInBlockingRect(ev)) {
            return false;
        }
        final float threshold = (float) touchSlop;
        if (canClear) {
            if (!giftFragmentShow && !shareFragmentShow && !taskListShow && !inputFragmentShow) {
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    final float xDiff = Math.abs(x - lastInterceptX);
                    final float yDiff = Math.abs(y - lastInterceptY);
                    // At offset 0 a leftward move would push content past its rest position, so
                    // such moves are left to children.
                    if (getScrollX() == 0 && lastInterceptX - x > 0) {
                        // leftward move while not scrolled: not intercepted
                    } else if (!dragging && (xDiff > threshold) && (yDiff < threshold)) {
                        // Seeds onTouchEvent's last position with the point before this move, so
                        // the next delta there includes this move's distance.
                        lastTouchX = lastInterceptX;
                        lastTouchY = lastInterceptY;
                        return true;
                    }
                }
            }
        }
        lastInterceptX = x;
        lastInterceptY = y;

        return super.onInterceptTouchEvent(ev);
    }

    public float lastTouchX = 0;
    public float lastTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.toString();
        if (!canClear) {
            return false;
        }
        // Up and cancel still go through, so a drag under way can settle.
        if ((isInSensitiveArea(ev) || isInBlockingRect(ev)) && (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE)) {
            return false;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker velocityTrackerRelease = velocityTracker;
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTrackerRelease.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocityDown;
                // horizontal velocity of the active pointer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    initialVelocityDown = (int) velocityTrackerRelease.getXVelocity(activePointerId);
                } else {
                    initialVelocityDown = (int) VelocityTrackerCompat.getXVelocity(velocityTrackerRelease, activePointerId);
                }

                // Speed sign is ignored; the last move's direction decides. Example: contentWidth
                // 1080, threshold 360; a slow rightward release at scrollX -400 settles to -1080,
                // one at -200 returns to 0.
                if (dragging) {
                    if (dragRight) { // left2right
                        if ((Math.abs(initialVelocityDown) > (minFlingVelocity * 3.0f))
                                || (Math.abs(getScrollX()) > (contentWidth / 3.0f))) {
                            settleScroll(true);
                        } else {
                            settleScroll(false);
                        }
                    } else { // right2left
                        // Leftward: fast, or content back by more than a third, returns to 0.
                        // Example: scrollX -800 gives 280, under 360, so it settles to -1080
                        // unless fast.
                        if ((Math.abs(initialVelocityDown) > (minFlingVelocity * 3.0f))
                                || (contentWidth + getScrollX()) > (contentWidth / 3.0f)) {
                            settleScroll(false);
                        } else {
                            settleScroll(true);
                        }
                    }
                }
                dragging = false;
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(x - lastTouchX);
                final float yDiff = Math.abs(y - lastTouchY);
                // A drag starts only on a move that is mostly horizontal relative to the slop.
                if (!dragging && (xDiff > touchSlop) && (yDiff < touchSlop)) {
                    dragging = true;
                    if (viewScrollListener != null) {
                        viewScrollListener.onDragStart();
                    }
                }
                if (xDiff > yDiff && dragging) {
                    if (x - lastTouchX > 0) { // left2right
                        // The negative delta lowers scrollX, moving content right; nothing here
                        // bounds it below minus contentWidth.
                        scrollBy((int) (lastTouchX - x), 0);
                        dragRight = true;
                    } else if (x - lastTouchX < 0) { // right2left
                        dragRight = false;
                        // Keeps scrollX at or below 0. Example: scrollX -20 with a 50 px leftward
                        // move would reach 30, so it snaps to 0 and the scrollBy below is skipped;
                        // from -100 it scrolls to -50.
                        if (getScrollX() + (int) (lastTouchX - x) > 0) {
                            scrollTo(0, 0);
                        }
                        if (getScrollX() < 0) {
                            scrollBy((int) (lastTouchX - x), 0);
                        }
                    }
                }
                break;
            default:
                break;
        }
        lastTouchX = x;
        lastTouchY = y;
        // Every event reaching here is consumed, so later events of the gesture keep coming to
        // this view.
        return true;
    }

    /**
     * A null rect disables the mask area check.
     */
    public void setVCallSmallMask(Rect rect) {
        smallMaskRect = rect;
    }

    public void setIsUnionLive(boolean isUnionLive) {
        unionLive = isUnionLive;
    }

    public void setViewScrollListener(ViewScrollListener vsl) {
        viewScrollListener = vsl;
    }

    public void setGiftFragmentShow(boolean giftFragmentShow) {
        this.giftFragmentShow = giftFragmentShow;
    }

    public void setShareFragmentShow(boolean shareFragmentShow) {
        this.shareFragmentShow = shareFragmentShow;
    }

    public void setTaskListShow(boolean taskListShow) {
        this.taskListShow = taskListShow;
    }

    public void setInputFragmentShow(boolean inputFragmentShow) {
        this.inputFragmentShow = inputFragmentShow;
    }

    public void setCanClear(boolean canClear) {
        this.canClear = canClear;
    }

    /**
     * Queries the screen size again and rebuilds the content size and bands, which changes the
     * settle distance and thresholds.
     */
    public void setLandScreen(boolean landScreen) {
        screenWidth = DensityUtil.getScreenWidth(getContext());
        screenHeight = DensityUtil.getScreenHeight(getContext());
        updateRects();
    }

}
