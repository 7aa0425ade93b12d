/*
 * Slides the LoginFailedDialog's container sideways over 500 ms, then hides its service view.
 * Nothing happens when the dialog reports that its context is unavailable.
 */
package app.login.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.app.user.login.view.ui.LoginFailedDialog;

import app.core.base.util.DensityUtil;

public class LoginFailedShowRunnable implements Runnable {
    public final LoginFailedDialog dialog;
    public LoginFailedShowRunnable(LoginFailedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (!dialog.isContextAvailable()) {
            return;
        }

        // move container
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(500);
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The container is fetched from the dialog on every frame and skipped when it is
                // null.
                float factor = (Float) animation.getAnimatedValue();
                View container = dialog.container;
                if (container != null) {
                    // The offset grows from 0 to the container width minus 36dp. At 0.5 on a 400px
                    // container where 36dp is 108px, the offset is 146px. The width is read again
                    // on each frame.
                    container.setTranslationX(factor * (container.getWidth() - DensityUtil.dpToPx(36.0F)));
                }
            }
        };
        animator.addUpdateListener(updateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the slide ends; INVISIBLE hides the service view but keeps its layout
                // space, and a null view is skipped.
                View serviceView = dialog.serviceView;
                if (serviceView != null) {
                    serviceView.setVisibility(View.INVISIBLE);
                }
            }
        });
        animator.start();
    }
}
