/*
 * Applies each animated float to the enter container as its alpha and its uniform X and Y scale,
 * so the container fades and scales together.
 */
package app.chat.room.msg;

import android.animation.ValueAnimator;

public class ScaleAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final JoinEffectView presenter;

    public ScaleAlphaListener(JoinEffectView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is cast to Float, so the animator must produce float values.
        float value = (Float) animation.getAnimatedValue();
        // A null container skips the update.
        if (this.presenter.enterContainer != null) {
            this.presenter.enterContainer.setAlpha(value);
            this.presenter.enterContainer.setScaleX(value);
            this.presenter.enterContainer.setScaleY(value);
        }

    }
}
