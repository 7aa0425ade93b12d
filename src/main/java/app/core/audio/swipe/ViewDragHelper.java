package app.core.audio.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.Arrays;

/**
 * Drags one child of a parent view with the finger and settles it with a scroller. Its state is
 * public because SwipeFrameLayout drives the touch and scroll steps itself: dragState is 0 idle, 1
 * dragging, 2 settling.
 */
public class ViewDragHelper {
    public static final int INVALID_POINTER = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_TOP = 1 << 2;
    public static final int EDGE_BOTTOM = 1 << 3;

    private static final int EDGE_SIZE = 20; // dp
    private static final int BASE_SETTLE_DURATION = 256; // ms
    private static final int MAX_SETTLE_DURATION = 600; // ms

    public int dragState;
    public int touchSlop;
    public int activePointerId = INVALID_POINTER;
    public float[] initialMotionX;
    public float[] initialMotionY;
    public float[] lastMotionX;
    public float[] lastMotionY;
    public int[] initialEdgesTouched;
    public int[] edgeDragsInProgress;
    public int[] edgeDragsLocked;
    public int pointersDown;
    public VelocityTracker velocityTracker;
    public float maxVelocity;
    public float minVelocity;
    public int edgeSize;
    /** Edges (EDGE_LEFT …) whose drags are reported to the callback. */
    public int trackingEdges;
    public OverScroller scroller;
    public final ViewDragHelperCallback callback;
    public View capturedView;
    public boolean releaseInProgress;
    public final ViewGroup parentView;

    public final Runnable setIdleRunnable = new Runnable() {
        @Override
        public void run() {
            setDragState(STATE_IDLE);
        }
    };

    private static final Interpolator QUINTIC = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * What the parent decides during a drag. By default every child may be captured and stays
     * where the finger put it.
     */
    public abstract static class ViewDragHelperCallback {
        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public void onEdgeTouched(int edgeFlags, int pointerId) {
        }

        public boolean onEdgeLock(int edgeFlags) {
            return false;
        }

        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }
    }

    public ViewDragHelper(Context context, ViewGroup forParent, ViewDragHelperCallback cb) {
        parentView = forParent;
        callback = cb;
        ViewConfiguration vc = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        edgeSize = (int) (EDGE_SIZE * density + 0.5f);
        touchSlop = vc.getScaledTouchSlop();
        maxVelocity = vc.getScaledMaximumFlingVelocity();
        minVelocity = vc.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context, QUINTIC);
    }

    public void cancel() {
        activePointerId = INVALID_POINTER;
        clearMotionHistory();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public boolean settleCapturedViewAt(int finalLeft, int finalTop, int xvel, int yvel) {
        int startLeft = capturedView.getLeft();
        int startTop = capturedView.getTop();
        int dx = finalLeft - startLeft;
        int dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            setDragState(STATE_IDLE);
            return false;
        }
        int duration = computeSettleDuration(capturedView, dx, dy, xvel, yvel);
        scroller.startScroll(startLeft, startTop, dx, dy, duration);
        setDragState(STATE_SETTLING);
        return true;
    }

    private int computeSettleDuration(View child, int dx, int dy, int xvel, int yvel) {
        int absDx = Math.abs(dx);
        int absDy = Math.abs(dy);
        int range = absDx > absDy ? callback.getViewHorizontalDragRange(child) : callback.getViewVerticalDragRange(child);
        int distance = Math.max(absDx, absDy);
        int velocity = Math.max(Math.abs(xvel), Math.abs(yvel));
        int duration;
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs((float) distance / velocity));
        } else {
            float ratio = range > 0 ? (float) distance / range : 1.0f;
            duration = (int) ((ratio + 1) * BASE_SETTLE_DURATION);
        }
        return Math.min(duration, MAX_SETTLE_DURATION);
    }

    public void dispatchViewReleased(float xvel, float yvel) {
        releaseInProgress = true;
        callback.onViewReleased(capturedView, xvel, yvel);
        releaseInProgress = false;
        if (dragState == STATE_DRAGGING) {
            // The callback started no settle, so the drag ends here.
            setDragState(STATE_IDLE);
        }
    }

    public void clearMotionHistory() {
        if (initialMotionX == null) {
            return;
        }
        Arrays.fill(initialMotionX, 0);
        Arrays.fill(initialMotionY, 0);
        Arrays.fill(lastMotionX, 0);
        Arrays.fill(lastMotionY, 0);
        Arrays.fill(initialEdgesTouched, 0);
        Arrays.fill(edgeDragsInProgress, 0);
        Arrays.fill(edgeDragsLocked, 0);
        pointersDown = 0;
    }

    public void clearMotionHistory(int pointerId) {
        if (initialMotionX == null || !isPointerDown(pointerId)) {
            return;
        }
        initialMotionX[pointerId] = 0;
        initialMotionY[pointerId] = 0;
        lastMotionX[pointerId] = 0;
        lastMotionY[pointerId] = 0;
        initialEdgesTouched[pointerId] = 0;
        edgeDragsInProgress[pointerId] = 0;
        edgeDragsLocked[pointerId] = 0;
        pointersDown &= ~(1 << pointerId);
    }

    private void ensureMotionHistorySizeForId(int pointerId) {
        if (initialMotionX == null || initialMotionX.length <= pointerId) {
            int size = pointerId + 1;
            initialMotionX = initialMotionX == null ? new float[size] : Arrays.copyOf(initialMotionX, size);
            initialMotionY = initialMotionY == null ? new float[size] : Arrays.copyOf(initialMotionY, size);
            lastMotionX = lastMotionX == null ? new float[size] : Arrays.copyOf(lastMotionX, size);
            lastMotionY = lastMotionY == null ? new float[size] : Arrays.copyOf(lastMotionY, size);
            initialEdgesTouched = initialEdgesTouched == null ? new int[size] : Arrays.copyOf(initialEdgesTouched, size);
            edgeDragsInProgress = edgeDragsInProgress == null ? new int[size] : Arrays.copyOf(edgeDragsInProgress, size);
            edgeDragsLocked = edgeDragsLocked == null ? new int[size] : Arrays.copyOf(edgeDragsLocked, size);
        }
    }

    public void saveInitialMotion(float x, float y, int pointerId) {
        ensureMotionHistorySizeForId(pointerId);
        initialMotionX[pointerId] = lastMotionX[pointerId] = x;
        initialMotionY[pointerId] = lastMotionY[pointerId] = y;
        initialEdgesTouched[pointerId] = getEdgesTouched((int) x, (int) y);
        pointersDown |= 1 << pointerId;
    }

    public void saveLastMotion(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int pointerId = ev.getPointerId(i);
            if (!isValidPointerForActionMove(pointerId)) {
                continue;
            }
            lastMotionX[pointerId] = ev.getX(i);
            lastMotionY[pointerId] = ev.getY(i);
        }
    }

    public boolean isPointerDown(int pointerId) {
        return (pointersDown & 1 << pointerId) != 0;
    }

    public boolean isValidPointerForActionMove(int pointerId) {
        return isPointerDown(pointerId);
    }

    public void setDragState(int state) {
        parentView.removeCallbacks(setIdleRunnable);
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            if (dragState == STATE_IDLE) {
                capturedView = null;
            }
        }
    }

    public boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        if (toCapture == capturedView && activePointerId == pointerId) {
            return true;
        }
        if (toCapture != null && callback.tryCaptureView(toCapture, pointerId)) {
            activePointerId = pointerId;
            captureChildView(toCapture, pointerId);
            return true;
        }
        return false;
    }

    public void captureChildView(View childView, int pointerId) {
        capturedView = childView;
        activePointerId = pointerId;
        callback.onViewCaptured(childView, pointerId);
        setDragState(STATE_DRAGGING);
    }

    public boolean checkTouchSlop(View child, float dx, float dy) {
        if (child == null) {
            return false;
        }
        boolean checkHorizontal = callback.getViewHorizontalDragRange(child) > 0;
        boolean checkVertical = callback.getViewVerticalDragRange(child) > 0;
        if (checkHorizontal && checkVertical) {
            return dx * dx + dy * dy > touchSlop * touchSlop;
        } else if (checkHorizontal) {
            return Math.abs(dx) > touchSlop;
        } else if (checkVertical) {
            return Math.abs(dy) > touchSlop;
        }
        return false;
    }

    public void reportNewEdgeDrags(float dx, float dy, int pointerId) {
        int dragsStarted = 0;
        if (checkNewEdgeDrag(dx, dy, pointerId, EDGE_LEFT)) {
            dragsStarted |= EDGE_LEFT;
        }
        if (checkNewEdgeDrag(dy, dx, pointerId, EDGE_TOP)) {
            dragsStarted |= EDGE_TOP;
        }
        if (checkNewEdgeDrag(dx, dy, pointerId, EDGE_RIGHT)) {
            dragsStarted |= EDGE_RIGHT;
        }
        if (checkNewEdgeDrag(dy, dx, pointerId, EDGE_BOTTOM)) {
            dragsStarted |= EDGE_BOTTOM;
        }
        if (dragsStarted != 0) {
            edgeDragsInProgress[pointerId] |= dragsStarted;
            callback.onEdgeDragStarted(dragsStarted, pointerId);
        }
    }

    private boolean checkNewEdgeDrag(float delta, float odelta, int pointerId, int edge) {
        float absDelta = Math.abs(delta);
        float absODelta = Math.abs(odelta);
        if ((initialEdgesTouched[pointerId] & edge) != edge || (trackingEdges & edge) == 0
                || (edgeDragsLocked[pointerId] & edge) == edge
                || (edgeDragsInProgress[pointerId] & edge) == edge
                || (absDelta <= touchSlop && absODelta <= touchSlop)) {
            return false;
        }
        if (absDelta < absODelta * 0.5f && callback.onEdgeLock(edge)) {
            edgeDragsLocked[pointerId] |= edge;
            return false;
        }
        return (edgeDragsInProgress[pointerId] & edge) == 0 && absDelta > touchSlop;
    }

    private int getEdgesTouched(int x, int y) {
        int result = 0;
        if (x < parentView.getLeft() + edgeSize) {
            result |= EDGE_LEFT;
        }
        if (y < parentView.getTop() + edgeSize) {
            result |= EDGE_TOP;
        }
        if (x > parentView.getRight() - edgeSize) {
            result |= EDGE_RIGHT;
        }
        if (y > parentView.getBottom() - edgeSize) {
            result |= EDGE_BOTTOM;
        }
        return result;
    }

    public View findTopChildUnder(int x, int y) {
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public void releaseViewForPointerUp() {
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
        float xvel = clampMag(velocityTracker.getXVelocity(activePointerId), minVelocity, maxVelocity);
        float yvel = clampMag(velocityTracker.getYVelocity(activePointerId), minVelocity, maxVelocity);
        dispatchViewReleased(xvel, yvel);
    }

    private float clampMag(float value, float absMin, float absMax) {
        float absValue = Math.abs(value);
        if (absValue < absMin) {
            return 0;
        }
        if (absValue > absMax) {
            return value > 0 ? absMax : -absMax;
        }
        return value;
    }

    /**
     * Watches the parent's intercept step and reports whether a drag of one of its children has
     * started, so the parent takes the rest of the gesture.
     */
    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int actionIndex = ev.getActionIndex();
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                float y = ev.getY();
                int pointerId = ev.getPointerId(0);
                saveInitialMotion(x, y, pointerId);
                View toCapture = findTopChildUnder((int) x, (int) y);
                // A settling view caught by the finger is taken again at once.
                if (toCapture == capturedView && dragState == STATE_SETTLING) {
                    tryCaptureViewForDrag(toCapture, pointerId);
                }
                int edgesTouched = initialEdgesTouched[pointerId];
                if ((edgesTouched & trackingEdges) != 0) {
                    callback.onEdgeTouched(edgesTouched & trackingEdges, pointerId);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = ev.getPointerId(actionIndex);
                float x = ev.getX(actionIndex);
                float y = ev.getY(actionIndex);
                saveInitialMotion(x, y, pointerId);
                if (dragState == STATE_IDLE) {
                    int edgesTouched = initialEdgesTouched[pointerId];
                    if ((edgesTouched & trackingEdges) != 0) {
                        callback.onEdgeTouched(edgesTouched & trackingEdges, pointerId);
                    }
                } else if (dragState == STATE_SETTLING) {
                    View toCapture = findTopChildUnder((int) x, (int) y);
                    if (toCapture == capturedView) {
                        tryCaptureViewForDrag(toCapture, pointerId);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (initialMotionX == null || lastMotionX == null) {
                    break;
                }
                int pointerCount = ev.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int pointerId = ev.getPointerId(i);
                    if (!isValidPointerForActionMove(pointerId)) {
                        continue;
                    }
                    float x = ev.getX(i);
                    float y = ev.getY(i);
                    float dx = x - initialMotionX[pointerId];
                    float dy = y - initialMotionY[pointerId];
                    View toCapture = findTopChildUnder((int) x, (int) y);
                    boolean pastSlop = checkTouchSlop(toCapture, dx, dy);
                    reportNewEdgeDrags(dx, dy, pointerId);
                    if (dragState == STATE_DRAGGING) {
                        break;
                    }
                    if (pastSlop && tryCaptureViewForDrag(toCapture, pointerId)) {
                        break;
                    }
                }
                saveLastMotion(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                clearMotionHistory(ev.getPointerId(actionIndex));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                cancel();
                break;
            }
            default:
                break;
        }
        return dragState == STATE_DRAGGING;
    }
}
