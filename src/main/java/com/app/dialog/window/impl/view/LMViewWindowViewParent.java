/*
 * A container that stacks window views, paints a dim layer beneath them, positions each child by
 * its WindowManager.LayoutParams gravity inside the area left after system-bar and cutout insets,
 * and forwards all input only to the topmost child. Completion runnables are tied to the
 * LifecycleOwner found for the context. startWindowAnimation registers a runnable, plays the
 * animation resource at windowAnimations[1] on the child, and blocks that child's input while it
 * plays. runOrPost then runs the runnable when the animation ends or is absent, and the lifecycle
 * observer drains any still pending when the owner is destroyed. animateDim changes dimAlpha,
 * either at once or through a ValueAnimator, and dispatchDraw paints it. Children must carry
 * WindowManager.LayoutParams, because measure and layout cast to that type.
 */
package com.app.dialog.window.impl.view;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.helper.CommonHelper;
import app.dialog.core.DialogManager;
import app.window.base.DisplayInsets;
import app.dialog.window.host.DimAnimatorListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class LMViewWindowViewParent extends ViewGroup {

    /**
     * Only stored and returned by getDimAmount; dispatchDraw paints dimAlpha, not this value.
     */
    public float dimAmount;
    /**
     * Fraction of opaque black painted behind the children; dispatchDraw scales it by 255, so 0.5
     * gives alpha 127.
     */
    public float dimAlpha;
    /**
     * The only gate for the dim paint; with it false dimAlpha has no visible effect.
     */
    public boolean dimEnabled;
    public final int priority;
    /**
     * Null, or hasInsets false, lets children use the whole container from (0, 0); otherwise
     * measure and layout subtract the bar and cutout sizes.
     */
    public DisplayInsets windowAdaptInfo;
    /**
     * When true the status bar height is not subtracted, only navigation-bar and cutout sizes.
     */
    public boolean immersive;
    /**
     * Only index 1 is read, and -1 there means no animation; an array shorter than two throws
     * inside the try, is caught, and falls back to finishing at once.
     */
    public int[] windowAnimations;
    /**
     * When true, children without FILL_HORIZONTAL gravity are limited to 80 percent of the
     * available width.
     */
    public boolean changeMeasureWidth = false;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Membership works as a run-once token: runOrPost runs a runnable only if it can remove it,
     * and the destroy observer runs and clears everything still present.
     */
    public volatile List<Runnable> pendingRunnables = new ArrayList<>();
    /**
     * Returned as the duration when no animation plays.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null when DialogManager finds no owner for the context; then animateDim does nothing and
     * startWindowAnimation finishes immediately.
     */
    public LifecycleOwner lifecycleOwner;

    public LMViewWindowViewParent(Context context, int priority) {
        super(context);
        this.priority = priority;

        lifecycleOwner = DialogManager.InstanceHolder.INSTANCE.findOwner(context);
        // The observer is only registered on an owner that is not already destroyed.
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() !=
                Lifecycle.State.DESTROYED) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {

                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    // Every lifecycle event is checked, but only DESTROYED acts: pending runnables
                    // run synchronously, the list is cleared so runOrPost later ignores them, and
                    // the observer removes itself.
                    if (owner.getLifecycle().getCurrentState() ==
                            Lifecycle.State.DESTROYED) {
                        for (Runnable pendingRunnable : pendingRunnables) {
                            pendingRunnable.run();
                        }
                        pendingRunnables.clear();
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public final void runOrPost(Runnable r, boolean immediate) {
        if (r == null) return;
        // A false result means the runnable already ran, was drained on destroy, or was never
        // registered, so nothing happens.
        if (!pendingRunnables.remove(r)) return;
        // Runs synchronously only when asked to and already on the main thread; from any other
        // thread it is posted even when immediate is true.
        if (immediate && Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /**
     * @param before   前
     * @param current  后
     * @param duration 时间
     */
    public void animateDim(final float before, final float current, long duration) {
        // With no owner, or a destroyed one, dimAlpha stays unchanged, even for a zero duration.
        if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() ==
                Lifecycle.State.DESTROYED) return;
        // A zero or negative duration sets the target alpha and redraws at once.
        if (duration <= 0) {
            dimAlpha = current;
            invalidate();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            animator.setDuration(duration);
            // The animator runs from 0 to 1, and the listener receives the start value and the
            // change; 0.2 to 0.6 passes 0.2 and 0.4.
            animator.addUpdateListener(new DimAnimatorListener(this, animator, before,
                    current - before));
            animator.start();
        }
    }

    public long startWindowAnimation(View child, Runnable runnable) {
        // Registered before anything else so the removal check in runOrPost succeeds on every
        // completion path below.
        pendingRunnables.add(runnable);
        if (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() ==
                Lifecycle.State.DESTROYED) {
            // With no live owner, the runnable completes now (posted if called off the main
            // thread), and 0 is returned.
            runOrPost(runnable, true);
            return DEFAULT_VALUE;
        }

        long animationTime = DEFAULT_VALUE;
        Animation animation = null;
        try {
            if (windowAnimations != null && windowAnimations[1] != -1) {
                animation = AnimationUtils.loadAnimation(
                        getContext(),
                        windowAnimations[1]);
            }
        } catch (Exception e) {
            // A missing resource or a short array is only logged; animation stays null and the
            // runnable completes immediately below.
            e.printStackTrace();
        }
        if (animation != null) {
            // The returned value is the resource's duration in milliseconds, so callers learn how
            // long the child stays blocked.
            animationTime = animation.getDuration();
            child.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Blocks the window view's input for the whole animation, so taps cannot reach
                    // a window that is animating.
                    if (child instanceof LMViewWindowView) {
                        ((LMViewWindowView) child).setAnimationBlock(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (child instanceof LMViewWindowView) {
                        ((LMViewWindowView) child).setAnimationBlock(false);
                    }
                    // Not immediate, so the runnable is posted and runs after this animation
                    // callback has returned.
                    runOrPost(runnable, false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            runOrPost(runnable, true);
        }
        return animationTime;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (dimEnabled) {
            // Painted before super.dispatchDraw, so the dim covers the whole canvas beneath every
            // child.
            canvas.drawColor(Color.argb((int) (dimAlpha * 255f), 0, 0, 0));
        }
        super.dispatchDraw(canvas);
    }

    /**
     * 顶层事件特权
     *
     * @param event 点击事件
     * @return 结果
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Only the last child, the one drawn on top, gets the event; windows below never receive
        // it.
        int index = getChildCount() - 1;
        // With no children the standard dispatch runs.
        if (index < 0) return super.dispatchGenericMotionEvent(event);
        View child = getChildAt(index);
        boolean result;
        if (child instanceof LMViewWindowView) {
            LMViewWindowView windowView = (LMViewWindowView) getChildAt(index);
            // The event is shifted into the child's coordinates in place, because it bypasses
            // ViewGroup's own transform; x 500 on a child whose left is 90 arrives as 410.
            event.setLocation(event.getX() - windowView.getLeft(),
                    event.getY() - windowView.getTop());
            result = windowView.dispatchGenericMotionEvent(event);
        } else {
            // A top child of another type falls back to the standard dispatch, which hit-tests all
            // children.
            result = super.dispatchGenericMotionEvent(event);
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int index = getChildCount() - 1;
        if (index < 0) return super.dispatchKeyEvent(event);
        View child = getChildAt(index);
        boolean result;
        if (child instanceof LMViewWindowView) {
            LMViewWindowView windowView = (LMViewWindowView) getChildAt(index);
            // Key events carry no coordinates, so no offset is applied.
            result = windowView.dispatchKeyEvent(event);
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        int index = getChildCount() - 1;
        if (index < 0) return super.dispatchKeyShortcutEvent(event);
        View child = getChildAt(index);
        boolean result;
        if (child instanceof LMViewWindowView) {
            LMViewWindowView windowView = (LMViewWindowView) getChildAt(index);
            result = windowView.dispatchKeyShortcutEvent(event);
        } else {
            result = super.dispatchKeyShortcutEvent(event);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int index = getChildCount() - 1;
        if (index < 0) return super.dispatchTouchEvent(event);
        View child = getChildAt(index);
        boolean result;
        if (child instanceof LMViewWindowView) {
            LMViewWindowView windowView = (LMViewWindowView) getChildAt(index);
            // Same shift as for generic motion; a touch at y 300 on a child with top 120 arrives
            // as 180.
            event.setLocation(event.getX() - windowView.getLeft(),
                    event.getY() - windowView.getTop());
            result = windowView.dispatchTouchEvent(event);
        } else {
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * @param changed 是否变化
     * @param l       left
     * @param t       top
     * @param r       right
     * @param b       bottom
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The incoming l and t are overwritten with the origin of the usable area, and child
        // positions are relative to this container.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            int containerWidth = getMeasuredWidth();
            int containerHeight = getMeasuredHeight();

            if (windowAdaptInfo == null || windowAdaptInfo.hasInsets == false) {
                l = 0;
                t = 0;
            } else {
                // Immersive mode subtracts only navigation-bar and cutout sizes. In landscape the
                // width loses navigationBarSize plus cutoutInset and the origin moves right by
                // cutoutInset; in portrait the top moves down by cutoutInset.
                if (immersive) {
                    if (!windowAdaptInfo.portrait) {
                        containerHeight -= windowAdaptInfo.navigationBarWidth;
                        containerWidth -= windowAdaptInfo.navigationBarSize + windowAdaptInfo.cutoutInset;
                        l = windowAdaptInfo.cutoutInset;
                        t = 0;
                    } else {
                        containerHeight -= windowAdaptInfo.navigationBarSize + windowAdaptInfo.cutoutInset;
                        t = windowAdaptInfo.cutoutInset;
                        l = 0;
                    }
                } else {
                    if (!windowAdaptInfo.portrait) {
                        t = windowAdaptInfo.statusBarHeight;
                        containerHeight -= windowAdaptInfo.statusBarHeight + windowAdaptInfo.navigationBarWidth;
                        containerWidth -= windowAdaptInfo.navigationBarSize + windowAdaptInfo.cutoutInset;
                        l = windowAdaptInfo.cutoutInset;
                    } else {
                        // The larger of status bar and cutout is used; status 72 and cutout 80
                        // give top 80 and a height reduced by 80 plus navigationBarSize.
                        containerHeight -= Math.max(windowAdaptInfo.statusBarHeight, windowAdaptInfo.cutoutInset) + windowAdaptInfo.navigationBarSize;
                        t = Math.max(windowAdaptInfo.statusBarHeight, windowAdaptInfo.cutoutInset);
                        l = 0;
                    }
                }
            }
            int gravity = layoutParams.gravity;
            // Only a gravity of exactly zero becomes top-start; gravity LEFT alone keeps a zero
            // vertical part and falls to the vertical default below.
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.TOP | Gravity.START;
            }
            // START and END are resolved against the layout direction before the horizontal
            // switch; the vertical part is taken from the raw gravity.
            int absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
            int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // 未指定左右时按水平居中处理
            switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    break;
                case Gravity.RIGHT:
                    // Aligns the right edge; container width 1080 and child width 800 from origin
                    // 0 give l 280.
                    l = l + containerWidth - childWidth;
                    break;
                default:
                    // CENTER_HORIZONTAL, FILL_HORIZONTAL and no horizontal bits all take this
                    // case, computed by CommonHelper.intFormulaDivAdd from the container width,
                    // the child width, 2 and the origin.
                    l = CommonHelper.intFormulaDivAdd(containerWidth, childWidth, 2, l);
            }
            // 未指定上下时按垂直居中处理
            switch (verticalGravity) {
                case Gravity.TOP:
                    break;
                case Gravity.BOTTOM:
                    t = t + containerHeight - childHeight;
                    break;
                default:
                    // CENTER_VERTICAL, FILL_VERTICAL and no vertical bits all take this case.
                    t = CommonHelper.intFormulaDivAdd(containerHeight, childHeight, 2, t);
            }

            // The child keeps its measured size and is not clipped to the usable area.
            child.layout(l, t, l + childWidth, t + childHeight);
        }
    }

    /**
     * @param widthMeasureSpec  宽
     * @param heightMeasureSpec 高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's own size from the specs; children are measured separately below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 对子控件测量
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Mirrors the inset subtraction in onLayout so each child's spec fits the area it is
        // placed in; the two must change together.
        if (windowAdaptInfo != null && windowAdaptInfo.hasInsets == true) {
            if (immersive) {
                if (!windowAdaptInfo.portrait) {
                    heightSize = heightSize - windowAdaptInfo.navigationBarWidth;
                    widthSize = widthSize - windowAdaptInfo.navigationBarSize - windowAdaptInfo.cutoutInset;
                } else {
                    heightSize = heightSize - windowAdaptInfo.navigationBarSize - windowAdaptInfo.cutoutInset;
                }
            } else {
                if (!windowAdaptInfo.portrait) {
                    heightSize = heightSize - windowAdaptInfo.statusBarHeight - windowAdaptInfo.navigationBarWidth;
                    widthSize = widthSize - windowAdaptInfo.navigationBarSize - windowAdaptInfo.cutoutInset;
                } else {
                    heightSize = heightSize - Math.max(windowAdaptInfo.statusBarHeight, windowAdaptInfo.cutoutInset) - windowAdaptInfo.navigationBarSize;
                }
            }
        }
        int maxWidth = changeMeasureWidth ? (int) (widthSize * 0.8f) : widthSize;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            WindowManager.LayoutParams layoutParams =
                    (WindowManager.LayoutParams) child.getLayoutParams();
            // FILL_HORIZONTAL children always get the full width; others get 80 percent when
            // changeMeasureWidth is set, so 1080 gives 864.
            if ((layoutParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                maxWidth = widthSize;
            } else {
                maxWidth = changeMeasureWidth ? (int) (widthSize * 0.8f) : widthSize;
            }
            int childWidthMeasureSpec;
            // A fixed width is used exactly, even when it exceeds the usable width.
            if (layoutParams.width >= 0) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width,
                        MeasureSpec.EXACTLY);
            } else if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            }
            int childHeightMeasureSpec;
            if (layoutParams.height >= 0) {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height,
                        MeasureSpec.EXACTLY);
            } else if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // MATCH_PARENT height is the usable height after insets, not the full spec height.
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.AT_MOST);
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    /**
     * Takes effect on the next measure; nothing here requests a layout.
     */
    public void setChangeMeasureWidth(boolean changeMeasureWidth) {
        this.changeMeasureWidth = changeMeasureWidth;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    /**
     * Read on the next measure and layout pass; no relayout is requested here.
     */
    public void setWindowAdaptInfo(DisplayInsets windowAdaptInfo) {
        this.windowAdaptInfo = windowAdaptInfo;
    }

    public void setWindowAnimations(int[] windowAnimations) {
        this.windowAnimations = windowAnimations;
    }
}
