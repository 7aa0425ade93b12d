/*
 * Animator listener that, when a RollingTextView animation ends or is cancelled, makes
 * targetNumber the new startNumber and shows it as text. Start and repeat events do nothing.
 */
package app.user.view.listener;

import android.animation.Animator;

import com.app.user.view.RollingTextView;

public class RollingTextAnimatorListener implements Animator.AnimatorListener {
    public final RollingTextView textView;

    public RollingTextAnimatorListener(RollingTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.textView.startNumber = this.textView.targetNumber;
        this.textView.setText("" + this.textView.targetNumber);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling does the same as ending, so an interrupted roll toward 12 still leaves 12
        // displayed rather than an intermediate value.
        this.textView.startNumber = this.textView.targetNumber;
        this.textView.setText("" + this.textView.targetNumber);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
