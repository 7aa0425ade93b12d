package app.user.view.listener;

import android.view.View;

import com.app.user.view.RippleView;

/**
 * Runnable that stops a RippleView. If its running flag is set, the animator set is ended and the
 * flag cleared. Then every ripple child is made invisible.
 */
public final class RippleHideRunnable implements Runnable {
    public final RippleView rippleView;

    public RippleHideRunnable(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public final void run() {
        RippleView ripple = this.rippleView;
        if (ripple.animationRunning) {
            // end() jumps each animator to its final value instead of leaving it mid-way.
            ripple.animatorSet.end();
            ripple.animationRunning = false;
        }

        for (RippleView.RippleChildView view : ripple.rippleViews) {
            // The ripple children keep their layout space but are not drawn.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
