/*
 * Turns touch events into drags of the floating window. A press records the raw start point and
 * clears dragging. A move beyond a quarter of the touch slop on either axis switches the layout to
 * Move mode. From then on, each move shifts the window parameters by that event's delta and pushes
 * them to the window manager. A release or cancel after a drag animates the layout to the edge and
 * resets the mode to None. All gesture state is kept in fields of the shared layout.
 */
package app.audio.room.floating.drag;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;

/*************
 * 拖动Listener
 *************/
public class DragTouchListener implements View.OnTouchListener {

    public final MinimizeDragFrameLayout layout;
    public final WindowManager.LayoutParams params;
    public final WindowManager manager;

    public DragTouchListener(MinimizeDragFrameLayout layout, WindowManager.LayoutParams params,
                             WindowManager manager) {
        this.layout = layout;
        this.params = params;
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handle = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layout.startX = event.getRawX();
                layout.startY = event.getRawY();
                layout.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once in Move mode the slop test is skipped, so small later steps never drop the
                // drag back to Common.
                if (layout.mode != MinimizeDragFrameLayout.Mode.Move) {
                    float curX = event.getRawX();
                    float curY = event.getRawY();
                    // For example, with a touchSlop of 16 the threshold is 4 px. A 3 px wobble on
                    // both axes stays Common, while 5 px on either axis enters Move.
                    boolean xInRange = Math.abs(curX - layout.startX) < layout.touchSlop / 4f;
                    boolean yInRange = Math.abs(curY - layout.startY) < layout.touchSlop / 4f;
                    if (xInRange && yInRange) {
                        layout.mode = MinimizeDragFrameLayout.Mode.Common;
                    } else {
                        layout.mode = MinimizeDragFrameLayout.Mode.Move;
                    }
                }
                layout.downX = event.getRawX();
                layout.downY = event.getRawY();

                if (layout.mode == MinimizeDragFrameLayout.Mode.Move) {
                    layout.moveX = layout.downX - layout.startX;
                    layout.moveY = layout.downY - layout.startY;
                    // The delta is subtracted from the parameters. A finger moving 10 px right
                    // along raw x lowers params.x by 10.
                    params.x-= layout.moveX;
                    params.y-= layout.moveY;
                    manager.updateViewLayout(layout, params);
                    layout.dragging = true;
                    // The start point advances only while moving, so the slop test above measures
                    // from the press point and moveX and moveY are per-event deltas.
                    layout.startX = layout.downX;
                    layout.startY = layout.downY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // These use getX and getY, which are relative to the view, unlike the raw
                // coordinates used everywhere else.
                layout.downX = event.getX();
                layout.downY = event.getY();
                if (layout.mode == MinimizeDragFrameLayout.Mode.Move) {
                    layout.animateToEdge();
                }
                layout.mode = MinimizeDragFrameLayout.Mode.None;
                break;
        }
        // The || short-circuits. Once dragging is set it stays true until the next press, so the
        // super touch handler is skipped for the rest of the gesture, including the release. The
        // handle flag is always false.
        return layout.dragging
                || MinimizeDragFrameLayout.callSuperOnTouchEvent(layout, event) || handle;
    }
}
