/*
 * Drives a container's dim during a ValueAnimator run. Each update sets dimAlpha to startValue
 * plus delta times the animated value and redraws the container. Once the container's lifecycle is
 * destroyed, the animator is cancelled instead.
 */
package app.dialog.window.host;

import android.animation.ValueAnimator;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.window.impl.view.LMViewWindowViewParent;

public final class DimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LMViewWindowViewParent container;
    public final ValueAnimator animator;
    public final float startValue;
    public final float delta;

    public DimAnimatorListener(LMViewWindowViewParent container, ValueAnimator animator, float startValue, float delta) {
        this.container = container;
        this.animator = animator;
        this.startValue = startValue;
        this.delta = delta;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        LMViewWindowViewParent container = this.container;
        ValueAnimator animator = this.animator;
        float startValue = this.startValue;
        float delta = this.delta;
        // lifecycleOwner is read without a null check, so it must be set before the animator runs.
        if (container.lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            animator.cancel();
        } else {
            // Example: startValue 0.2, delta 0.3 and an animated value of 0.5 give a dimAlpha of
            // 0.35. The animated value must be a Float.
            container.dimAlpha = startValue + delta * ((Float) animation.getAnimatedValue()).floatValue();
            container.invalidate();
        }
    }
}
