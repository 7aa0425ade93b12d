/*
 * Turns the animator's float fraction into an angle for the second arc, startAngle + sweepAngle ×
 * value; for example, start 0, sweep 360 and value 0.5 give 180. Unlike the rotate listener, it
 * does not call invalidate, so the angle shows at the next redraw.
 */
package app.view.anim;

import android.animation.ValueAnimator;

import com.app.view.CircleRotateLoadingView;

public class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final CircleRotateLoadingView view;

        public CircleProgressUpdateListener(CircleRotateLoadingView loadingView) {
            this.view = loadingView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            float angle = view.startAngle + view.sweepAngle * value;
            view.secondArc.angle = angle;
        }
}
