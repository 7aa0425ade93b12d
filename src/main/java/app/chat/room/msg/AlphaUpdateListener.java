/*
 * Copies each animated float from a ValueAnimator onto the enter container's alpha, and does
 * nothing while that container is null.
 */
package app.chat.room.msg;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final JoinEffectView presenter;

    public AlphaUpdateListener(JoinEffectView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to Float, so the animator must be set up with float values.
        float value = (Float) animation.getAnimatedValue();
        if (this.presenter.enterContainer != null) {
            this.presenter.enterContainer.setAlpha(value);
        }

    }
}
