/*
 * Moves the floating window on each animation frame. It copies the animated PointF into the
 * layout's window parameters and reapplies them through the window manager. Any exception from the
 * update is logged and not rethrown.
 */
package app.audio.room.floating.drag;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import app.common.helper.AppUtils;

import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;

/**************
 * 拖动listener
 **************/
public class DragAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MinimizeDragFrameLayout layout;

    public DragAnimatorUpdateListener(MinimizeDragFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce PointF values, as PointEvaluator does. Any other type fails
        // this cast, which sits outside the try.
        PointF curPointF = (PointF) valueAnimator.getAnimatedValue();
        try {
            // The int cast drops the fraction toward zero, so 12.9 becomes 12.
            layout.layoutParams.x = (int) curPointF.x;
            layout.layoutParams.y = (int) curPointF.y;
            layout.windowManager.updateViewLayout(layout, layout.layoutParams);
        } catch (Exception e) {
            AppUtils.logRoomExceptionIf("DragFrameLayout", e, true);
        }
    }
}
