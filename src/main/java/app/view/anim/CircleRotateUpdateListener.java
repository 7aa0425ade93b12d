/*
 * Sets the first arc's angle from the animator's fraction in the same way as the progress
 * listener, then invalidates the view so it redraws.
 */
package app.view.anim;

import android.animation.ValueAnimator;

import com.app.view.CircleRotateLoadingView;

/**
 * Set the Animation Value
 */
public class CircleRotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final CircleRotateLoadingView view;

        public CircleRotateUpdateListener(CircleRotateLoadingView loadingView) {
            this.view = loadingView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // With startAngle 90, sweepAngle 180 and value 0.25, the angle is 135.
            float angle = view.startAngle + view.sweepAngle * value;
            view.firstArc.angle = angle;
            // This is the only redraw request of the two arc listeners.
            view.invalidate();
        }
}
