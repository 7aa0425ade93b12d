/*
 * Fresco animation listener tied to an InviteImageListener, through which it reaches the dialog.
 * It acts only on the stop event, hiding the dialog's hand view when the animation ends. The
 * start, reset, repeat and frame callbacks do nothing.
 */
package d.a.e0.invite;

import android.view.View;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

public class HideOnStopListener implements AnimationListener {

    public final InviteImageListener owner;

    public HideOnStopListener(InviteImageListener listener) {
        this.owner = listener;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 animatedDrawable) {

    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 animatedDrawable) {
        // The view is hidden only while it is visible, so a stop on a view that is already hidden
        // or invisible leaves its state unchanged.
        if (owner.dialog.handView.getVisibility() == View.VISIBLE) {
            owner.dialog.handView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 animatedDrawable) {

    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 animatedDrawable) {

    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 animatedDrawable, int frameNumber) {

    }
}
