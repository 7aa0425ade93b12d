/*
 * Lets a dialog be swiped away by scrolling its window's content view rather than moving the
 * window. onInterceptTouch turns on dragging and touchActive once a move passes touch slop in the
 * configured direction while no nested scroll holds that axis. onTouch then scrolls the content
 * with each move, clamped so it cannot cross back past zero, and feeds a VelocityTracker. On
 * release a fling dismisses the dialog, otherwise settleOrDismiss dismisses by distance or starts
 * a Scroller that computeScroll plays back to zero. The nested-scroll methods let an inner
 * scrolling child move the content the same way.
 */
package app.dialog.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import app.util2.AppUtils;
import app.window.base.AbstractWindow;

// direction 取值：1、2 为竖直方向，4、8 为水平方向
public class SwipeDismissHandler implements View.OnTouchListener, AbstractWindow.Owner, AbstractWindow.Token {
    public AbstractWindow host;
    public BaseDialog dialog;
    public Context context;

    public VelocityTracker velocityTracker;
    public NestedScrollingParentHelper parentHelper;
    public NestedScrollingChildHelper childHelper;
    public Scroller scroller;
    public ViewConfiguration viewConfiguration;

    /**
     * -1 means no recorded touch point; onTouch ignores moves on an axis whose start is -1, and UP
     * or CANCEL resets both.
     */
    public float downX = -1, downY = -1;
    /**
     * dragging is set only by onInterceptTouch; touchActive marks a gesture onTouch is handling,
     * started either by an intercepted drag or by a down inside the window.
     */
    public boolean dragging = false;
    public boolean enabled = true;
    public boolean swipeEnabled = true;
    /**
     * Fraction of the view's height or width the content must be scrolled for a release to
     * dismiss.
     */
    public float dismissThreshold = 0.45f;
    /**
     * Release speed in px per second that a release must exceed to dismiss as a fling; -1 (unset)
     * keeps the system's minimum fling velocity, which a release must reach.
     */
    public float velocityThreshold = -1;
    public boolean touchActive = false;
    /**
     * Fixed per handler; the hasLowFlags branches use vertical scrollY and the others horizontal
     * scrollX.
     */
    public final int direction;

    public SwipeDismissHandler(BaseDialog dialog, int direction) {
        this.dialog = dialog;
        this.context = dialog.context;
        this.host = dialog.window;
        this.direction = direction;
        // Overwrites the window's owner and listener fields, so the latest handler built for a
        // window is the one registered.
        this.host.owner = this;
        this.host.listener = this;

        scroller = new Scroller(context);
        viewConfiguration = ViewConfiguration.get(context);

        // Both helpers act on the content view: parentHelper records nested scrolls accepted from
        // children, childHelper forwards leftovers to this view's own nested-scroll parent.
        parentHelper = new NestedScrollingParentHelper(host.getContentView());

        childHelper = new NestedScrollingChildHelper(host.getContentView());
    }

    /**
     * Uses the window's view, or the content view when that is null, as the size reference.
     * Vertical example: height 1000 and threshold 0.45 give 450, so scrollY -500 dismisses,
     * scrollY 200 animates back by -200 over 300 ms, and scrollY 0 returns false because nothing
     * needs doing.
     */
    public final boolean settleOrDismiss() {
        View effectiveView = host.getView();
        if (effectiveView == null) effectiveView = host.getContentView();
        if (AppUtils.hasLowFlags(direction)) {
            int currentY = host.getContentView().getScrollY();
            if (Math.abs(currentY) >= effectiveView.getHeight() * dismissThreshold) {
                dialog.dismiss();
                return true;
            } else if (Math.abs(currentY) > 0) {
                scroller.startScroll(0, currentY, 0, -currentY, 300);
                host.getContentView().invalidate();
                return true;
            }
        } else {
            int dx = host.getContentView().getScrollX();
            if (Math.abs(dx) >= effectiveView.getWidth() * dismissThreshold) {
                dialog.dismiss();
                return true;
            } else if (Math.abs(dx) > 0) {
                scroller.startScroll(dx, 0, -dx, 0, 300);
                host.getContentView().invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * A threshold of 0 counts any positive speed as a fling, since that comparison is strict.
     */
    public final boolean isFling(float velocity) {
        if (velocityThreshold >= 0) {
            return velocity > velocityThreshold;
        }
        return velocity >= viewConfiguration.getScaledMinimumFlingVelocity();
    }

    /**
     * Advances a Scroller started by settleOrDismiss one step per call, moving only the handler's
     * axis and invalidating again while the animation runs; once it finishes nothing changes.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (AppUtils.hasLowFlags(direction)) {
                host.getContentView().scrollTo(0, scroller.getCurrY());
            } else {
                host.getContentView().scrollTo(scroller.getCurrX(), 0);
            }
            host.getContentView().invalidate();
        }
    }

    /**
     * Created lazily and recycled at gesture end or on a down outside the window, so a new gesture
     * starts with empty history.
     */
    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public boolean onInterceptTouch(MotionEvent event) {
        if (!enabled) return false;
        int action = event.getAction();
        // Once dragging, every further move is claimed without rechecking slop.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Distances from the down point are truncated to int before being compared with
                // touch slop.
                int distanceX = (int) (event.getX() - downX);
                int distanceY = (int) (event.getY() - downY);
                int touchSlop = viewConfiguration.getScaledTouchSlop();
                // A drag starts only if no nested scroll is active on that axis, so an inner
                // scrolling child keeps the gesture; direction 1 needs an upward move (negative
                // distance), 2 downward, 4 leftward and 8 rightward.
                if (AppUtils.hasLowFlags(direction) &&
                        (parentHelper.getNestedScrollAxes() & View.SCROLL_AXIS_VERTICAL) == 0 &&
                        Math.abs(distanceY) > touchSlop) {
                    if ((direction == 1 && distanceY < 0) ||
                            (direction == 2 && distanceY > 0)) {
                        dragging = true;
                    }
                } else if (AppUtils.hasSecondaryFlags(direction) &&
                        (parentHelper.getNestedScrollAxes() & View.SCROLL_AXIS_HORIZONTAL) == 0 &&
                        Math.abs(distanceX) > touchSlop) {
                    if ((direction == 4 && distanceX < 0) ||
                            (direction == 8 && distanceX > 0)) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    // Moving the reference to the current point keeps onTouch from jumping the
                    // content by the slop distance already travelled.
                    downX = event.getX();
                    downY = event.getY();
                    touchActive = true;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                }
                return dragging;
            }
            case MotionEvent.ACTION_DOWN: {
                // A down outside the window ends any drag and drops the tracker instead of
                // recording a start point.
                if (!host.isTouchOutside(context, event)) {
                    downX = event.getX();
                    downY = event.getY();
                } else {
                    dragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                return dragging;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Clears only intercept state; velocity handling on release is left to onTouch.
                downX = -1;
                downY = -1;
                dragging = false;
                return dragging;
            }
        }
        return dragging;
    }

    /**
     * Before a child scrolls, takes back an existing offset first. Direction 1 with scrollY 40 and
     * dy -100 consumes -40, returning scrollY to 0; the full dx and dy are then offered to this
     * view's parent with the same consumed array.
     */
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (AppUtils.hasLowFlags(direction)) {
            int currentY = host.getContentView().getScrollY();
            if (direction == 1) {
                if (currentY > 0 && dy < 0) {
                    int consumedY = Math.max(-currentY, dy);
                    host.getContentView().scrollBy(0, consumedY);
                    if (consumed != null) {
                        consumed[1] += consumedY;
                    }
                }
            } else {
                if (currentY < 0 && dy > 0) {
                    int consumedY = Math.min(-currentY, dy);
                    host.getContentView().scrollBy(0, consumedY);
                    if (consumed != null) {
                        consumed[1] += consumedY;
                    }
                }
            }
        } else {
            int currentX = host.getContentView().getScrollX();
            if (direction == 4) {
                if (currentX > 0 && dx < 0) {
                    int consumedX = Math.max(-currentX, dx);
                    host.getContentView().scrollBy(consumedX, 0);
                    if (consumed != null) {
                        consumed[0] += consumedX;
                    }
                }
            } else {
                if (currentX < 0 && dx > 0) {
                    int consumedX = Math.min(-currentX, dx);
                    host.getContentView().scrollBy(consumedX, 0);
                    if (consumed != null) {
                        consumed[0] += consumedX;
                    }
                }
            }
        }
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, null, type);
    }

    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Starts a nested scroll toward this handler's own parent on the single axis it moves, so
        // leftovers can be forwarded.
        childHelper.startNestedScroll(AppUtils.hasLowFlags(direction) ? View.SCROLL_AXIS_VERTICAL : View.SCROLL_AXIS_HORIZONTAL, type);
    }

    /**
     * Moves the content by what a child left over. Direction 1 at scrollY 0 with dy 30 scrolls 30
     * for touch input, but as TYPE_NON_TOUCH min(0, 30) is 0, so a fling never opens an offset;
     * with scrollY 50 and dy -80 it scrolls -50 and reports -30 unconsumed.
     */
    public final void consumeScroll(int dx, int dy, int type, @Nullable int[] consumed) {
        boolean handlerType = type == ViewCompat.TYPE_NON_TOUCH;
        int mDx = dx;
        int mDy = dy;
        int mUnconsumedX = 0;
        int mUnconsumedY = 0;
        if (AppUtils.hasLowFlags(direction)) {
            int currentY = -host.getContentView().getScrollY();
            if (direction == 1) {
                mDy = Math.max(currentY, dy);
                if (handlerType && dy > 0) {
                    mDy = Math.min(currentY, dy);
                }
            } else {
                mDy = Math.min(currentY, dy);
                if (handlerType && dy < 0) {
                    mDy = Math.max(currentY, dy);
                }
            }
            host.getContentView().scrollBy(0, mDy);
            if (consumed != null) {
                consumed[1] += mDy;
            }
            mDx = 0;
            mUnconsumedY = dy - mDy;
        } else {
            int currentX = -host.getContentView().getScrollX();
            if (direction == 4) {
                mDx = Math.max(currentX, dx);
                if (handlerType && dx > 0) {
                    mDx = Math.min(currentX, dx);
                }
            } else {
                mDx = Math.min(currentX, dx);
                if (handlerType && dx < 0) {
                    mDx = Math.max(currentX, dx);
                }
            }
            host.getContentView().scrollBy(mDx, 0);
            if (consumed != null) {
                consumed[0] += mDx;
            }
            mUnconsumedX = dx - mDx;
            mDy = 0;
        }
        childHelper.dispatchNestedScroll(mDx, mDy, mUnconsumedX, mUnconsumedY, null,
                type, consumed);
    }

    /**
     * Accepts only scrolls on this handler's axis while both enabled and swipeEnabled are true;
     * direct touches check enabled alone.
     */
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean accept = (AppUtils.hasLowFlags(direction) && (axes & View.SCROLL_AXIS_VERTICAL) != 0) ||
                (AppUtils.hasSecondaryFlags(direction) && (axes & View.SCROLL_AXIS_HORIZONTAL) != 0);
        return accept && enabled && swipeEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (touchActive) {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    // Each move scrolls by the change since the previous move, not since the down
                    // point, because downY is updated here.
                    if (AppUtils.hasLowFlags(direction) && downY != -1) {
                        int diffY = (int) (event.getY() - downY);
                        int currentY = host.getContentView().getScrollY();
                        downY = event.getY();
                        // Direction 1 grows scrollY as the finger goes up; moving down may only
                        // undo it. With scrollY 30 and a 50 px downward move, diffY is cut to 30
                        // and scrollY returns to 0; at scrollY 0 it becomes 0.
                        if (direction == 1) {
                            if (diffY >= 0) {
                                if (diffY > 0 && currentY > 0) {
                                    if (diffY > currentY) diffY = currentY;
                                } else {
                                    diffY = 0;
                                }
                            }
                        } else {
                            // Mirror for the other vertical direction: scrollY stays at or below
                            // zero.
                            if (diffY <= 0) {
                                if (diffY < 0 && currentY < 0) {
                                    if (diffY < currentY) diffY = currentY;
                                } else {
                                    diffY = 0;
                                }
                            }
                        }
                        host.getContentView().scrollBy(0, -diffY);
                    } else if (AppUtils.hasSecondaryFlags(direction) && downX != -1) {
                        int diffX = (int) (event.getX() - downX);
                        int currentX = host.getContentView().getScrollX();
                        downX = event.getX();
                        // Same clamping horizontally: direction 4 keeps scrollX at or above zero,
                        // the other direction at or below.
                        if (direction == 4) {
                            if (diffX >= 0) {
                                if (diffX > 0 && currentX > 0) {
                                    if (diffX > currentX) diffX = currentX;
                                } else {
                                    diffX = 0;
                                }
                            }
                        } else {
                            if (diffX <= 0) {
                                if (diffX < 0 && currentX < 0) {
                                    if (diffX < currentX) diffX = currentX;
                                } else {
                                    diffX = 0;
                                }
                            }
                        }
                        host.getContentView().scrollBy(-diffX, 0);
                    }
                }
                return touchActive;
            }
            case MotionEvent.ACTION_DOWN: {
                if (!host.isTouchOutside(context, event)) {
                    downX = event.getX();
                    downY = event.getY();
                    touchActive = true;
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                }
                return touchActive;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Velocity is in px per second. Only a positive value (downward or rightward) is
                // compared with the fling threshold (isFling); every other release is settled or
                // dismissed by distance.
                if (touchActive) {
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                        // Units of 1000 give px per second, matching velocityThreshold.
                        velocityTracker.computeCurrentVelocity(1000);
                    }
                    if (AppUtils.hasLowFlags(direction) &&
                            velocityTracker != null &&
                            isFling(velocityTracker.getYVelocity())) {
                        dialog.dismiss();
                    } else if (AppUtils.hasSecondaryFlags(direction) &&
                            velocityTracker != null &&
                            isFling(velocityTracker.getXVelocity())) {
                        dialog.dismiss();
                    } else {
                        settleOrDismiss();
                    }
                    boolean wasActive = touchActive;
                    downX = -1;
                    downY = -1;
                    touchActive = false;
                    dragging = false;
                    // The tracker and all gesture state are reset however the release ended, even
                    // after a dismiss.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    return wasActive;
                }
            }
        }
        return touchActive;
    }

}
