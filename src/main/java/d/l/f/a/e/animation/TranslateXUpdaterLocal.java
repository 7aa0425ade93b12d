/*
 * Animator update listener that writes each animated float onto the held view's translationX and
 * skips null views; MarqueeOverlay uses it to drive the exit slide.
 */
package d.l.f.a.e.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateXUpdaterLocal implements ValueAnimator.AnimatorUpdateListener
{
    public final View view;

    public TranslateXUpdaterLocal(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animator must be a float animator, or this cast fails.
        final float floatValue = (float)valueAnimator.getAnimatedValue();
        final View view = this.view;
        if (view != null) {
            view.setTranslationX(floatValue);
        }
    }
}
