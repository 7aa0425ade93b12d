/*
 * Interpolates between two PointF values for a ValueAnimator, feeding DragAnimatorUpdateListener.
 * The constructor ignores its layout argument.
 */
package app.audio.room.floating.drag;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import app.common.helper.CommonHelper;

import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;

public class PointEvaluator implements TypeEvaluator {

    public PointEvaluator(MinimizeDragFrameLayout layout) {

    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        // A fresh PointF is returned each frame, so the start and end points passed in are never
        // modified.
        PointF point = new PointF();
        point.x = CommonHelper.formulaSubMulAdd(endPoint.x, startPoint.x, fraction, startPoint.x);
        point.y = CommonHelper.formulaSubMulAdd(endPoint.y, startPoint.y, fraction, startPoint.y);

        return point;
    }
}
