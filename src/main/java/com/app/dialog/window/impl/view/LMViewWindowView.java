/*
 * A ViewGroup that holds one window's content and routes its input, scrolling and focus changes to
 * the objects attached to that window. Each of the four dispatch methods first swallows the event
 * while animationBlock is set. Otherwise it forwards the event to the window's callback, or uses
 * the standard ViewGroup dispatch when there is no window or no callback. The superDispatch
 * methods expose that standard path to outside callers without the block check or the callback.
 * Scroll computation, touch interception and every nested-scroll callback go to the window's owner
 * or listener, cast to SwipeDismissHandler. Children are measured against this view's spec and all
 * placed at the top-left corner.
 */
package com.app.dialog.window.impl.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent3;

import app.dialog.core.BaseDialog;
import app.dialog.core.DialogLayoutTask;
import app.dialog.core.SwipeDismissHandler;
import app.window.base.AbstractWindow;

@SuppressLint("ViewConstructor")
public final class LMViewWindowView extends ViewGroup implements NestedScrollingParent3 {

    /**
     * Source of the callback, owner and listener; while it is null every event takes the default
     * ViewGroup path and nested scrolls are refused.
     */
    public AbstractWindow window;
    /**
     * While true the dispatch methods return true without delivering anything;
     * LMViewWindowViewParent sets it when a window animation starts and clears it when it ends.
     */
    public boolean animationBlock;

    public LMViewWindowView(Context context) {
        super(context);
    }

    /**
     * Null when no window is set; otherwise window.callback, which may itself be null.
     */
    private AbstractWindow.TouchCallback getCallback() {
        return window != null ? window.callback : null;
    }

    /**
     * 滚动计算交给窗口的滑动处理器。
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        // A non-null owner is cast to SwipeDismissHandler, so any other owner type would throw
        // ClassCastException here and in onInterceptTouchEvent.
        if (window != null) {
            AbstractWindow.Owner owner = window.owner;
            if (owner != null) {
                ((SwipeDismissHandler) owner).computeScroll();
            }
        }
    }

    /**
     * Returning true while blocked marks the event handled, so neither this view nor its children
     * see it.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // 动画期间屏蔽事件
        if (animationBlock) return true;

        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            // The dialog's return value becomes the result, and children are not reached from
            // here.
            return ((BaseDialog) callback).handleGenericMotion(event);
        } else {
            return super.dispatchGenericMotionEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 动画期间屏蔽事件
        if (animationBlock) return true;

        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            // Key events go to the dialog's dispatchKey instead of the focused child.
            return ((BaseDialog) callback).dispatchKey(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // 动画期间屏蔽事件
        if (animationBlock) return true;

        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            // Shortcut events are given to the dialog's handleKeyEvent.
            return ((BaseDialog) callback).handleKeyEvent(event);
        } else {
            return super.dispatchKeyShortcutEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 动画期间屏蔽事件
        if (animationBlock) return true;

        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            // Touch goes through the TouchCallback interface itself, with no cast to BaseDialog.
            return callback.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Runs ViewGroup's own dispatch directly, skipping both the animationBlock check and the
     * callback routing of the override.
     */
    public boolean superDispatchGenericMotionEvent(MotionEvent ev) {
        return super.dispatchGenericMotionEvent(ev);
    }

    public boolean superDispatchKeyEvent(KeyEvent ev) {
        return super.dispatchKeyEvent(ev);
    }

    public boolean superDispatchKeyShortcutEvent(KeyEvent ev) {
        return super.dispatchKeyShortcutEvent(ev);
    }

    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getCallback();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AbstractWindow.TouchCallback callback = getCallback();
        if (callback != null) {
            BaseDialog dialog = (BaseDialog) callback;
            if (dialog.context instanceof Activity) {
                // The relayout is posted to the dialog's handler, so it runs in a later message
                // instead of inside this configuration callback; it only happens when the dialog's
                // context is an Activity.
                dialog.handler.post(new DialogLayoutTask(dialog));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getCallback();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (window != null) {
            final AbstractWindow.Owner owner = window.owner;
            if (owner != null) {
                // When the swipe handler claims the gesture, the rest of it comes to this view's
                // onTouchEvent and the children receive ACTION_CANCEL.
                if (((SwipeDismissHandler) owner).onInterceptTouch(ev)) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r, b bounds are ignored: each child sits at (0, 0) with its measured size, so
        // several children overlap.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec sizes are read; their modes are ignored.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int resultWidth = 0;
        int resultHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            int childWidthMeasureSpec;
            // A fixed size becomes EXACTLY that size, MATCH_PARENT becomes EXACTLY the spec size,
            // and any other negative value (WRAP_CONTENT) becomes AT_MOST the spec size; for
            // example, width -2 under a 1080 spec gives AT_MOST 1080.
            if (params.width >= 0) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            }
            int childHeightMeasureSpec;
            if (params.height >= 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            } else if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            resultWidth = Math.max(resultWidth, child.getMeasuredWidth());
            resultHeight = Math.max(resultHeight, child.getMeasuredHeight());
        }
        // The result is the largest child in each direction, 0 by 0 with no children, and it is
        // not clamped to the spec, so a child fixed at 2000 gives 2000 under a 1080 spec.
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (window != null) {
            AbstractWindow.Token token = window.listener;
            // The handler writes into consumed how much of dx and dy this parent takes before the
            // target scrolls.
            if (token != null) {
                ((SwipeDismissHandler) token).onNestedPreScroll(target, dx, dy, consumed, type);
            }
        }
    }

    /**
     * 将未消耗的滚动距离交给滑动处理器。
     *
     * @param target   触发事件的子类
     * @param dxUnconsumed x 移动位置
     * @param dyUnconsumed y 移动位置
     * @param type     事件来源
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // Only the distance the target left unconsumed is forwarded; this overload passes the
        // consumed array so the handler can report what it took.
        if (window != null) {
            AbstractWindow.Token token = window.listener;
            if (token != null) {
                ((SwipeDismissHandler) token).consumeScroll(dxUnconsumed, dyUnconsumed, type, consumed);
            }
        }
    }

    /**
     * 当 onSatrtScroll 被 返回 true 以后，在触发 onNestedScroll 之前执行
     *
     * @param child  触发事件的直接子类
     * @param target 触发事件的子类
     * @param axes   轴
     * @param type   事件来源
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes,
                                       int type) {
        if (window != null) {
            AbstractWindow.Token listener = window.listener;
            if (listener != null) {
                ((SwipeDismissHandler) listener).onNestedScrollAccepted(child, target, axes, type);
            }
        }
    }

    /**
     * Overload without a consumed array; consumeScroll is handed null here, so it has to cope with
     * a missing array.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (window != null) {
            AbstractWindow.Token Token = window.listener;
            if (Token != null) {
                ((SwipeDismissHandler) Token).consumeScroll(dxUnconsumed, dyUnconsumed, type, null);
            }
        }
    }

    /**
     * 捕获滑动事件，如果是由子类触发，则相应执行代码
     *
     * @param child  触发事件的直接子类
     * @param target 触发事件的子类
     * @param axes   轴
     * @param type   事件源
     * @return 是否接受嵌套滚动
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes,
                                       int type) {
        // Without a window or listener the nested scroll is refused, so the other nested callbacks
        // do not follow for that gesture.
        if (window != null) {
            AbstractWindow.Token getTouch = window.listener;
            if (getTouch != null) {
                return ((SwipeDismissHandler) getTouch).onStartNestedScroll(child, target, axes, type);
            }
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (window != null) {
            AbstractWindow.Token Token = window.listener;
            if (Token != null) {
                SwipeDismissHandler handler = (SwipeDismissHandler) Token;
                // Ends the nested scroll on both of the handler's helpers for this input type, the
                // parent side first and then the child side.
                handler.parentHelper.onStopNestedScroll(target, type);
                handler.childHelper.stopNestedScroll(type);
            }
        }
    }

    /**
     * 只有再 ACTION_DOWN 情况下才会触发 下行事件
     *
     * @param event ..
     * @return true 接受系列事件，false 向上消耗
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN makes this view the touch target, so the later MOVE and UP events
        // of the gesture arrive here even when no child took the down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 焦点变化交给弹窗处理
        AbstractWindow.TouchCallback callback = getCallback();
        // The new focus state is passed to the dialog's handleMove.
        if (callback != null) {
            ((BaseDialog) callback).handleMove(hasFocus);
        }
    }

    public void setAnimationBlock(boolean animationBlock) {
        this.animationBlock = animationBlock;
    }

    public void setWindow(AbstractWindow window) { this.window = window; }
}
