/*
 * Root view of a window that routes input, focus, measuring and nested scrolling. When the window
 * has a callback, key, touch and generic motion events go to the dialog behind it. Otherwise, in
 * bearer mode, they go to the last child if it is an LMViewWindowViewParent, and if not, through
 * normal ViewGroup dispatch. Children are measured against the spec size, reduced by the
 * navigation bar in compatible-navigation mode, and every child is placed by the window's gravity.
 * Swipe dismissal uses the window owner for interception and computeScroll, and the window
 * listener for nested scroll callbacks.
 */
package com.app.dialog.window.impl.sys;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;

import com.app.dialog.window.impl.view.LMViewWindowViewParent;

import app.window.base.AbstractWindow;
import app.window.base.DisplayInsets;
import app.dialog.core.BaseDialog;
import app.dialog.core.DialogLayoutTask;
import app.dialog.core.SwipeDismissHandler;

public final class LMSysWindowView extends ViewGroup implements NestedScrollingParent3 {

    /**
     * Window whose callback, owner and listener drive routing, swipe handling and nested
     * scrolling; while it is null, the dispatch overrides fall back to the child path.
     */
    public AbstractWindow mWindow;
    /**
     * When true, onMeasure shrinks the available height in portrait, or the width in landscape, by
     * the navigation bar size.
     */
    public boolean mCompatibleNavigation;
    /**
     * When true, focus changes, and events arriving with no callback, go to the last child instead
     * of normal ViewGroup dispatch.
     */
    public boolean mBearer;

    public LMSysWindowView(Context context) {
        super(context);
    }

    /**
     * A null result here is the signal every dispatch override uses to route to children instead
     * of the dialog.
     */
    private AbstractWindow.TouchCallback getCallback() {
        AbstractWindow mWindow = this.mWindow;
        if (mWindow != null) {
            return mWindow.callback;
        }
        return null;
    }

    /**
     * Forwards only in bearer mode and only if the last child, the one drawn on top, is an
     * LMViewWindowViewParent; the child-count check keeps an empty view away from getChildAt(-1).
     */
    public boolean dispatchChildGenericMotionEvent(MotionEvent event) {
        if (mBearer && getChildCount() - 1 >= 0 && getChildAt(getChildCount() - 1) instanceof LMViewWindowViewParent) {
            LMViewWindowViewParent parent = (LMViewWindowViewParent) getChildAt(getChildCount() - 1);
            // Shifts the event into the child's coordinates in place, so the caller's event object
            // changes too: a point at (300, 500) over a child at left 40, top 100 arrives as (260,
            // 400).
            event.setLocation(event.getX() - parent.getLeft(), event.getY() - parent.getTop());
            return parent.dispatchGenericMotionEvent(event);
        }
        // Calls the ViewGroup implementation directly, so the callback check in this class's
        // override is not repeated.
        return super.dispatchGenericMotionEvent(event);
    }

    public boolean dispatchChildKeyEvent(KeyEvent event) {
        if (mBearer && getChildCount() - 1 >= 0 && getChildAt(getChildCount() - 1) instanceof LMViewWindowViewParent) {
            LMViewWindowViewParent parent = (LMViewWindowViewParent) getChildAt(getChildCount() - 1);
            return parent.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean dispatchChildKeyShortcutEvent(KeyEvent event) {
        if (mBearer && getChildCount() - 1 >= 0 && getChildAt(getChildCount() - 1) instanceof LMViewWindowViewParent) {
            LMViewWindowViewParent parent = (LMViewWindowViewParent) getChildAt(getChildCount() - 1);
            return parent.dispatchKeyShortcutEvent(event);
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    public boolean dispatchChildTouchEvent(MotionEvent event) {
        if (mBearer && getChildCount() - 1 >= 0 && getChildAt(getChildCount() - 1) instanceof LMViewWindowViewParent) {
            LMViewWindowViewParent parent = (LMViewWindowViewParent) getChildAt(getChildCount() - 1);
            event.setLocation(event.getX() - parent.getLeft(), event.getY() - parent.getTop());
            return parent.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Lets the swipe handler advance its scroll each time this view computes scroll; the window
     * owner must be a SwipeDismissHandler or the cast throws.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (mWindow != null && mWindow.owner != null) {
            ((SwipeDismissHandler) mWindow.owner).computeScroll();
        }
    }

    /**
     * With a callback present, it must be a BaseDialog, and its window's handleTouch alone decides
     * the result; children see the event only when there is no callback.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            return ((BaseDialog) callback).window.handleTouch(ev);
        } else {
            return dispatchChildGenericMotionEvent(ev);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            return ((BaseDialog) callback).dispatchKey(event);
        } else {
            return dispatchChildKeyEvent(event);
        }
    }

    /**
     * Returns true only when the dialog window's handleKeyUp accepts the event; with no callback,
     * the bearer child path decides.
     */
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        boolean handle = false;
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            if (((BaseDialog) callback).window.handleKeyUp(event)) {
                handle = true;
            } else {
                event.getKeyCode();
            }
        } else {
            handle = dispatchChildKeyShortcutEvent(event);
        }
        return handle;
    }

    /**
     * Unlike the other dispatchers, touch goes to the callback's own dispatchTouchEvent, with no
     * cast to BaseDialog.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            return callback.dispatchTouchEvent(ev);
        } else {
            return dispatchChildTouchEvent(ev);
        }
    }

    /**
     * Focus routing ignores the callback: in bearer mode with at least one child, only the last
     * child is told; otherwise the default path notifies all children.
     */
    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        if (!mBearer || getChildCount() <= 0) {
            super.dispatchWindowFocusChanged(hasFocus);
        } else {
            getChildAt(getChildCount() - 1).dispatchWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getCallback();
    }

    /**
     * The re-layout is posted to the dialog's handler, so it runs after this call returns, and
     * only for dialogs whose context is an Activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null && ((BaseDialog) callback).context instanceof Activity) {
            ((BaseDialog) callback).handler.post(new DialogLayoutTask((BaseDialog) callback));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getCallback();
    }

    /**
     * When the swipe handler claims the gesture, returning true takes the rest of it away from the
     * children, which receive a cancel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mWindow != null && mWindow.owner != null
                && ((SwipeDismissHandler) mWindow.owner).onInterceptTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Requires WindowManager.LayoutParams, so the view works only as a window root. Every child is
     * placed by the window gravity, with 0 treated as TOP | START. Vertical placement reads the
     * raw gravity and centres anything that is not TOP or BOTTOM, so a gravity with only
     * horizontal bits centres vertically. Horizontal placement uses the absolute gravity, so START
     * resolves to LEFT or RIGHT by layout direction. For example, a 1080x1920 view with a 600x400
     * child and BOTTOM | CENTER_HORIZONTAL gives top 1520 and left 240.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            throw new IllegalStateException("LMSystemWindowView can only be used as the root View of window");
        }
        WindowManager.LayoutParams windowManager = (WindowManager.LayoutParams) getLayoutParams();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int mGravity = windowManager.gravity;
            if (mGravity == 0) {
                mGravity = Gravity.TOP | Gravity.START;
            }
            int absWindowGravity = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection());
            int top;
            int left;
            switch (mGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    top = 0;
                    break;
                case Gravity.BOTTOM:
                    top = getMeasuredHeight() - ch;
                    break;
                default:
                    top = (getMeasuredHeight() - ch) / 2;
                    break;
            }
            switch (absWindowGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    left = 0;
                    break;
                case Gravity.RIGHT:
                    left = getMeasuredWidth() - cw;
                    break;
                default:
                    left = (getMeasuredWidth() - cw) / 2;
                    break;
            }
            // Positions come from this view's measured size, not from the l, t, r, b arguments,
            // and children may overlap.
            child.layout(left, top, left + cw, top + ch);
        }
    }

    /**
     * A child with a fixed size gets EXACTLY that size, MATCH_PARENT gets EXACTLY the available
     * size, and anything else gets AT_MOST the available size. This view's own size then follows
     * the window params: a fixed value wins, MATCH_PARENT keeps the available size, and
     * WRAP_CONTENT takes the largest child in each axis.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            throw new IllegalStateException("LMSystemWindowView can only be used as the root View of Window");
        }
        int actWidth = MeasureSpec.getSize(widthMeasureSpec);
        int actHeight = MeasureSpec.getSize(heightMeasureSpec);
        // mWindow must already be set in this mode. Example: a 1080x2340 portrait spec with a 126
        // bar leaves 1080x2214 for children; in landscape, the bar comes off the width instead.
        if (mCompatibleNavigation) {
            DisplayInsets insets = mWindow.getInsets();
            if (insets.portrait) {
                actHeight = actHeight - insets.navigationBarSize;
            } else {
                actWidth = actWidth - insets.navigationBarSize;
            }
        }
        int width = 0;
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            LayoutParams params = child.getLayoutParams();
            int childWidthMeasureSpec;
            int childHeightMeasureSpec;
            if (params.width >= 0) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else if (params.width == LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(actWidth, MeasureSpec.EXACTLY);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(actWidth, MeasureSpec.AT_MOST);
            }
            if (params.height >= 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (params.height == LayoutParams.MATCH_PARENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actHeight, MeasureSpec.EXACTLY);
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actHeight, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            // The two maxima can come from different children: children of 900x200 and 300x600
            // give 900x600.
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        WindowManager.LayoutParams windowManager = (WindowManager.LayoutParams) getLayoutParams();
        if (windowManager.width >= 0) {
            actWidth = windowManager.width;
        } else if (windowManager.width == LayoutParams.MATCH_PARENT) {
            actWidth = actWidth;
        } else {
            actWidth = width;
        }
        // MATCH_PARENT keeps the reduced available size, so in compatible-navigation mode the
        // measured view stops short of the navigation bar.
        if (windowManager.height >= 0) {
            actHeight = windowManager.height;
        } else if (windowManager.height == LayoutParams.MATCH_PARENT) {
            actHeight = actHeight;
        } else {
            actHeight = height;
        }
        setMeasuredDimension(actWidth, actHeight);
    }

    /**
     * Nested scroll callbacks cast the window listener, not the owner, to SwipeDismissHandler, and
     * the cast throws for any other type.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (mWindow != null && mWindow.listener != null) {
            ((SwipeDismissHandler) mWindow.listener).onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (mWindow != null && mWindow.listener != null) {
            ((SwipeDismissHandler) mWindow.listener).consumeScroll(dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (mWindow != null && mWindow.listener != null) {
            ((SwipeDismissHandler) mWindow.listener).onNestedScrollAccepted(child, target, axes, type);
        }
    }

    /**
     * Returning false when no listener is set declines the nested scroll, so this parent gets no
     * further nested callbacks for that gesture.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        if (mWindow != null && mWindow.listener != null) {
            return ((SwipeDismissHandler) mWindow.listener).onStartNestedScroll(child, target, axes, type);
        }
        return false;
    }

    /**
     * Stops the nested scroll on the handler's parent helper first, then on its child helper.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (mWindow != null && mWindow.listener != null) {
            SwipeDismissHandler dismissHandler = (SwipeDismissHandler) mWindow.listener;
            dismissHandler.parentHelper.onStopNestedScroll(target, type);
            dismissHandler.childHelper.stopNestedScroll(type);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (mWindow != null && mWindow.listener != null) {
            ((SwipeDismissHandler) mWindow.listener).consumeScroll(dxUnconsumed, dyUnconsumed, type, null);
        }
    }

    /**
     * Every window focus change is passed to the dialog's handleMove; nothing happens when there
     * is no callback.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            ((BaseDialog) callback).handleMove(hasWindowFocus);
        }
    }

    public void setBearer(boolean bearer) {
        this.mBearer = bearer;
    }

    /**
     * Call after setWindow: enabling this writes MATCH_PARENT into the window's layoutParams
     * height, and that dereferences mWindow. Disabling it leaves the height untouched, and neither
     * case requests a new layout.
     */
    public void setCompatibleNavigation(boolean compatibleNavigation) {
        this.mCompatibleNavigation = compatibleNavigation;
        if (mCompatibleNavigation) {
            mWindow.layoutParams.height = LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Passing null switches event dispatch back to the child path; with compatible navigation on,
     * it also makes the next measure fail.
     */
    public void setWindow(AbstractWindow window) {
        this.mWindow = window;
    }
}
