/*
 * Lets the user drag this container by changing its translation, keeping it inside the screen
 * width and between the status-bar height and the parent's inner bottom edge.
 * onInterceptTouchEvent records where a gesture starts and takes the gesture from the children
 * once the finger passes the touch slop on an axis that no child is nested-scrolling. onTouchEvent
 * then applies each move's delta. The class accepts every nested scroll and tracks the active axes
 * with NestedScrollingParentHelper, so interception leaves scrolling children alone.
 */
package com.app.audio.room.min.floating.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;

import com.app.livesdk.R;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import lib.core.base.display.StatusBarUtils;
import app.chance.LocaleUtil;

public class DragFrameLayout extends FrameLayout implements NestedScrollingParent2 {
    /**
     * None between gestures. Within a gesture it is Common while the finger stays within a quarter
     * of the touch slop of the start point, and Move after that. Move then holds until ACTION_UP
     * or ACTION_CANCEL.
     */
    public Mode mode = Mode.None;
    public int deltaX;
    public int deltaY;
    public Point offset = new Point();
    /**
     * Raw coordinates of the previous touch event; each move's delta is measured from them.
     */
    public float downX;
    public float downY;
    public float moveX;
    public float moveY;
    public int touchSlop;
    public int screenWidth;
    public int parentHeight;
    public int minTop;
    public int maxHeight;
    public ViewGroup parentView;

    /**
     * Raw position of the ACTION_DOWN seen in onInterceptTouchEvent, used by both slop checks.
     */
    public float startRawX;
    public float startRawY;
    public NestedScrollingParentHelper helper;
    public boolean dragging = false;

    public enum Mode {
        None,
        Common,
        Move,
    }

    public interface DragListener {
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        helper = new NestedScrollingParentHelper(this);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenWidth = DensityUtil.getScreenWidth();
        parentHeight = DensityUtil.getScreenHeight();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        // Falls back to 24 dp when the status-bar height comes back as 0, so minTop still keeps
        // the view below a status-bar-sized band.
        if (statusBarHeight == 0) {
            statusBarHeight = DensityUtil.dp2px(24.0f);
        }
        minTop = statusBarHeight;
        maxHeight = DensityUtil.bottomInset;
        AppContext.application.getResources().getDimension(R.dimen.audio_room_keep_shadow_radius);
        LocaleUtil.isRtlLayout();
    }

    public void setOnDragListener(DragListener listener) {
    }



    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // Both overloads feed the helper, which records the accepted axes that getNestedScrollAxes
        // reads back; the input type is not passed on.
        helper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        helper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        helper.onStopNestedScroll(target);
    }

    @Override
    public void onStopNestedScroll(View target) {
        helper.onStopNestedScroll(target);
    }

    /**
     * Accepting every nested scroll is what lets the helper's axes reflect the children's
     * scrolling during interception.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        return true;
    }

    @Override
    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Re-evaluated on every move until the gesture becomes Move, against a quarter of
                // the slop: a 24 px slop gives a 6 px threshold from the start point.
                if (mode != Mode.Move) {
                    float curX = event.getRawX();
                    float curY = event.getRawY();
                    boolean doNothing = Math.abs(curX - startRawX) < touchSlop / 4f && Math.abs(curY - startRawY) < touchSlop / 4f;
                    mode = doNothing ? Mode.Common : Mode.Move;
                }
                moveX = event.getRawX();
                moveY = event.getRawY();
                if (mode == Mode.Move) {
                    deltaX = (int) (moveX - downX);
                    deltaY = (int) (moveY - downY);
                    offset.x += deltaX;
                    offset.y += deltaY;
                    // The parent is looked up once and cached; the cast requires it to be a
                    // ViewGroup.
                    if (parentView == null) {
                        parentView = (ViewGroup) getParent();
                    }
                    parentHeight = parentView.getHeight();
                    int[] parentLocation = new int[2];
                    parentView.getLocationOnScreen(parentLocation);
                    // Screen y of the parent's inner bottom edge: top 0, height 2000 and bottom
                    // padding 100 give 1900.
                    int parentBottom = parentLocation[1] + parentHeight - parentView.getPaddingBottom();

                    int orgTransX = (int) getTranslationX();
                    int orgTransY = (int) getTranslationY();
                    int[] location = new int[2];
                    this.getLocationOnScreen(location);

                    int x = location[0];
                    int y = location[1];
                    int width = getWidth();
                    int height = getHeight();

                    int dxReal = 0;
                    int dyReal = 0;
                    // Clamps the step so no edge passes its bound. With x 10 and deltaX -30 the
                    // step becomes -10 and the left edge lands on 0. With screenWidth 1080, width
                    // 200, x 870 and deltaX 30 the step becomes 10.
                    if (deltaX < 0) {
                        dxReal = deltaX;
                        if (x + dxReal < 0) {
                            dxReal = 0 - x;
                        }
                    } else if (deltaX > 0) {
                        dxReal = deltaX;
                        if (x + dxReal + width > screenWidth) {
                            dxReal = screenWidth - width - x;
                        }
                    }
                    // Same clamp vertically, with minTop as the upper bound and parentBottom as
                    // the lower: y 80, minTop 72 and deltaY -20 give a step of -8.
                    if (deltaY < 0) {
                        dyReal = deltaY;
                        if (y + dyReal < minTop) {
                            dyReal = minTop - y;
                        }
                    } else if (deltaY > 0) {
                        dyReal = deltaY;
                        if (y + height + dyReal > parentBottom) {
                            dyReal = parentBottom - y - height;
                        }
                    }

                    // Adds the clamped step to the existing translation; the layout position is
                    // left unchanged.
                    setTranslationX(orgTransX + dxReal);
                    setTranslationY(orgTransY + dyReal);
                }
                // Advanced even when not in Move, so movement made while in Common is never
                // replayed later as one large jump.
                downX = moveX;
                downY = moveY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = Mode.None;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = ev.getRawX();
                startRawY = ev.getRawY();
                downX = startRawX;
                downY = startRawY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Axes come from the helper and are non-zero while a child's accepted nested
                // scroll has not been stopped.
                int axes = getNestedScrollAxes();
                boolean horizontalScroll = (axes & SCROLL_AXIS_HORIZONTAL) == 0; // 子视图未在横向嵌套滑动
                boolean verticalScroll = (axes & SCROLL_AXIS_VERTICAL) == 0; // 子视图未在纵向嵌套滑动
                //左右拖动
                if (horizontalScroll && Math.abs(startRawX - ev.getRawX()) >= touchSlop) {
                    // Fires once the finger has moved at least the full touch slop horizontally,
                    // unless a child is nested-scrolling horizontally.
                    dragging = true;
                }
                //上下拖动
                if (!dragging && verticalScroll && Math.abs(startRawY - ev.getRawY()) >= touchSlop) {
                    // Checked only if the horizontal test did not fire, with the same slop and the
                    // same nested-scroll exemption.
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent and cancels it for the
        // child; the next ACTION_DOWN clears dragging again.
        return dragging;
    }
}
