/*
 * A FrameLayout that lets the user drag the target child sideways and, once it has travelled its
 * full width, starts a floating window for the kept fragment. It drives a custom ViewDragHelper by
 * hand: onTouchEvent captures and moves the child and pins it vertically at 0, DragCallback clamps
 * horizontal movement and tracks progress, and computeScroll steps the scroller while the helper
 * is settling. In the helper, dragState 1 means a pointer is dragging and 2 means a
 * scroller-driven settle. edgeFlag and rtl together choose which direction the child may move.
 * slideCallback must be a KeepFragmentHolder for the finish step to run.
 */
package com.app.audio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.app.audio.room.PageKeepHelper;

import app.audio.room.live.KeepFragmentHolder;
import app.audio.room.live.SwipeKeepCallback;
import app.chance.LocaleUtil;

import app.audio.room.preload.KeepFragmentCallback;
import app.core.audio.swipe.ViewDragHelper;

import app.common.helper.AppUtils;

/**
 * 触摸滑动的容器
 */
public class SwipeFrameLayout extends FrameLayout {
    public static final String TAG = SwipeFrameLayout.class.getSimpleName();
    public ViewDragHelper dragHelper;
    public KeepFragmentCallback slideCallback;
    public View targetView;
    public int edgeFlag = 1;
    public boolean rtl = false;

    public SwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        rtl = LocaleUtil.isRtlLayout();
        DragCallback dragCallback = new DragCallback();
        dragHelper = new ViewDragHelper(this.getContext(), this, dragCallback);
        // Multiplies the helper's slop by ten so a drag starts only after a long move; for
        // example, a slop of 8 px becomes 80 px, which leaves short gestures to the children.
        dragHelper.touchSlop = 10 * dragHelper.touchSlop;
    }

    /**
     * Animates the target view back to (0, 0) through the helper. If no settle begins while the
     * helper is idle, the capture is dropped again. invalidate schedules computeScroll to drive
     * any settle that did start.
     */
    public void attachTargetView() {
        if (dragHelper == null||targetView==null) {
            return;
        }
        dragHelper.capturedView = targetView;
        dragHelper.activePointerId = -1;
        boolean settling = dragHelper.settleCapturedViewAt(0, 0, 0, 0);
        if (!settling && dragHelper.dragState == 0 && dragHelper.capturedView != null) {
            dragHelper.capturedView = null;
        }
        invalidate();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Each frame of a settle moves the captured view by the gap between the scroller position and
     * its current left and top, then reports the move to the callback. Once the scroller reaches
     * its final position, or stops on its own, the idle runnable is posted. Another frame is
     * requested while the state is still 2.
     */
    @Override
    public void computeScroll() {
        ViewDragHelper helper = dragHelper;
        if (helper.dragState == 2) {
            boolean keepGoing = helper.scroller.computeScrollOffset();
            int x = helper.scroller.getCurrX();
            int y = helper.scroller.getCurrY();
            int dx = x - helper.capturedView.getLeft();
            int dy = y - helper.capturedView.getTop();
            if (dx != 0) {
                ViewCompat.offsetLeftAndRight(helper.capturedView, dx);
            }
            if (dy != 0) {
                ViewCompat.offsetTopAndBottom(helper.capturedView, dy);
            }
            if (dx != 0 || dy != 0) {
                helper.callback.onViewPositionChanged(helper.capturedView, x, y, dx, dy);
            }
            if (keepGoing && x == helper.scroller.getFinalX() && y == helper.scroller.getFinalY()) {
                helper.scroller.abortAnimation();
                keepGoing = false;
            }
            if (!keepGoing) {
                helper.parentView.post(helper.setIdleRunnable);
            }
        }
        if (helper.dragState == 2) {
            ViewCompat.postInvalidateOnAnimation(SwipeFrameLayout.this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any exception from the helper is swallowed and reported as not intercepting, so children
        // keep receiving the gesture.
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewDragHelper helper = dragHelper;
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        // A new gesture first resets the helper, clearing any previous capture and pointer
        // history.
        if (action == MotionEvent.ACTION_DOWN) {
            helper.cancel();
        }
        if (helper.velocityTracker == null) {
            helper.velocityTracker = VelocityTracker.obtain();
        }
        // Every event is fed to the velocity tracker, so a release has the whole gesture's motion
        // available.
        helper.velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                int pointerId = event.getPointerId(0);
                View toCapture = helper.findTopChildUnder((int) x, (int) y);
                helper.saveInitialMotion(x, y, pointerId);
                helper.tryCaptureViewForDrag(toCapture, pointerId);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (helper.dragState == 1) {
                    helper.releaseViewForPointerUp();
                }
                helper.cancel();
                break;
            }
            // While dragging, the step is measured from the last saved position of the active
            // pointer, since the arrays are indexed by pointer id. The horizontal position passes
            // through the callback's clamp.
            case MotionEvent.ACTION_MOVE: {
                if (helper.dragState == 1) {
                    if (helper.isValidPointerForActionMove(helper.activePointerId)) {
                        int index = event.findPointerIndex(helper.activePointerId);
                        float x = event.getX(index);
                        float y = event.getY(index);
                        int activeId = helper.activePointerId;
                        int dx = (int) (x - helper.lastMotionX[activeId]);
                        int dy = (int) (y - helper.lastMotionY[activeId]);
                        int left = helper.capturedView.getLeft() + dx;
                        int top = helper.capturedView.getTop() + dy;
                        int oldLeft = helper.capturedView.getLeft();
                        int oldTop = helper.capturedView.getTop();
                        if (dx != 0) {
                            left = helper.callback.clampViewPositionHorizontal(helper.capturedView, left, dx);
                            ViewCompat.offsetLeftAndRight(helper.capturedView, left - oldLeft);
                        }
                        // Vertical motion never moves the child: its top is forced back to 0.
                        if (dy != 0) {
                            // vertical position is always clamped to 0
                            ViewCompat.offsetTopAndBottom(helper.capturedView, 0 - oldTop);
                            top = 0;
                        }
                        if (dx != 0 || dy != 0) {
                            helper.callback.onViewPositionChanged(helper.capturedView, left, top, left - oldLeft, top - oldTop);
                        }
                        // The last motion is saved after every move so the next move's delta
                        // covers only the newest step.
                        helper.saveLastMotion(event);
                    }
                } else {
                    // Before a drag starts, each valid pointer's distance from its initial touch
                    // is checked. Edge drags are reported first, and if that starts a drag the
                    // loop stops. Otherwise the child under the pointer is captured once the move
                    // passes the touch slop.
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int pointerId = event.getPointerId(i);
                        if (!helper.isValidPointerForActionMove(pointerId)) {
                            continue;
                        }
                        float x = event.getX(i);
                        float y = event.getY(i);
                        float dx = x - helper.initialMotionX[pointerId];
                        float dy = y - helper.initialMotionY[pointerId];
                        helper.reportNewEdgeDrags(dx, dy, pointerId);
                        if (helper.dragState == 1) {
                            break;
                        }
                        View toCapture = helper.findTopChildUnder((int) x, (int) y);
                        if (helper.checkTouchSlop(toCapture, dx, dy) && helper.tryCaptureViewForDrag(toCapture, pointerId)) {
                            break;
                        }
                    }
                    helper.saveLastMotion(event);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (helper.dragState == 1) {
                    // A cancelled gesture releases the captured view with zero velocity instead of
                    // the tracked fling.
                    helper.dispatchViewReleased(0.0F, 0.0F);
                }
                helper.cancel();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = event.getPointerId(actionIndex);
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);
                helper.saveInitialMotion(x, y, pointerId);
                // When idle, a second finger may start a capture. During a drag it takes over only
                // if it lands inside the captured view's bounds (right and bottom excluded).
                if (helper.dragState == 0) {
                    helper.tryCaptureViewForDrag(helper.findTopChildUnder((int) x, (int) y), pointerId);
                } else {
                    int touchX = (int) x;
                    int touchY = (int) y;
                    View captured = helper.capturedView;
                    if (captured != null && touchX >= captured.getLeft() && touchX < captured.getRight()
                            && touchY >= captured.getTop() && touchY < captured.getBottom()) {
                        helper.tryCaptureViewForDrag(helper.capturedView, pointerId);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = event.getPointerId(actionIndex);
                // If the active pointer lifts mid-drag, another pointer still over the captured
                // view inherits the drag. With none left, the view is released. The lifted
                // pointer's history is cleared in every case.
                if (helper.dragState == 1 && pointerId == helper.activePointerId) {
                    int newActivePointer = -1;
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int id = event.getPointerId(i);
                        if (id == helper.activePointerId) {
                            continue;
                        }
                        View under = helper.findTopChildUnder((int) event.getX(i), (int) event.getY(i));
                        View captured = helper.capturedView;
                        if (under == captured && helper.tryCaptureViewForDrag(captured, id)) {
                            newActivePointer = helper.activePointerId;
                            break;
                        }
                    }
                    if (newActivePointer == -1) {
                        helper.releaseViewForPointerUp();
                    }
                }
                helper.clearMotionHistory(pointerId);
                break;
            }
            default:
                break;
        }
        // Always returns true, so this layout consumes every touch event that reaches it.
        return true;
    }

    @TargetApi(16)
    public void setEdgeFlag(int flag) {
        edgeFlag = flag;
        dragHelper.trackingEdges = flag;
    }

    public int getEdgeFlag() {
        return edgeFlag;
    }

    public class DragCallback extends ViewDragHelper.ViewDragHelperCallback {
        public float slideProgress;//滑动的进度

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((edgeFlag & 1) != 0) {
                if(!rtl)
                    return Math.min(child.getWidth(), Math.max(left, 0));
                else
                    return Math.min(0,Math.max(left,-child.getWidth()));
            }
            if ((edgeFlag & 2) != 0) {
                if(!rtl)
                    return Math.min(0, Math.max(left, -child.getWidth()));
                else
                    return Math.min(child.getWidth(),Math.max(left,0));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (getTargetView() == null) {
                return;
            }
            if ((edgeFlag & 1) != 0) {
                slideProgress = Math.abs((float) left / getTargetView().getWidth());
            }
            if ((edgeFlag & 2) != 0) {
                slideProgress = Math.abs((float) left / getTargetView().getWidth());
            }
            invalidate();
            if (slideProgress == 1.0f && dx != 0) {
                if (slideCallback != null) {
                    // Assumes the callback is a KeepFragmentHolder; any other KeepFragmentCallback
                    // throws ClassCastException.
                    KeepFragmentHolder keepCallback = (KeepFragmentHolder) slideCallback;
                    AppUtils.log("LiveAudioPlayerFragment", "onSwipeFinished", true);
                    PageKeepHelper.startFloatingWindow(keepCallback.fragment.getActivity(), keepCallback.fragment.roomId,
                            new SwipeKeepCallback(keepCallback));
                }
            }
        }
    }

    // ##################################### public methods #############################

    /**
     * 获取Target View.
     *
     * @return the target view.
     */
    public View getTargetView() {
        return targetView;
    }

    /**
     * 设置Target View.
     *
     * @param targetView target view.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        slideCallback = null;
        removeAllViews();
    }

    public void setSlideCallback(KeepFragmentCallback callback) {
        slideCallback = callback;
    }
}
