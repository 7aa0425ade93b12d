/*
 * Starts alphaAnimator whenever the animator it listens to ends or is cancelled, and does nothing
 * while alphaAnimator is null.
 */
package app.chat.room.msg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RepeatAnimatorListener extends AnimatorListenerAdapter {

    public final JoinEffectView presenter;

    public RepeatAnimatorListener(JoinEffectView presenter) {
        this.presenter = presenter;
    }

    /**
     * Cancel chains exactly like end, so cancelling the first animation still starts the alpha
     * animation.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.presenter.alphaAnimator != null) {
            this.presenter.alphaAnimator.start();
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.presenter.alphaAnimator != null) {
            this.presenter.alphaAnimator.start();
        }

    }
}
