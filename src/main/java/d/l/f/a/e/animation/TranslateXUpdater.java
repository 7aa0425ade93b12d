/*
 * Animator update listener that copies each animated float value onto the held view's
 * translationX, and does nothing when the view is null.
 */
package d.l.f.a.e.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslateXUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final View view;

    public TranslateXUpdater(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Float values, as one set up with
        // setFloatValues does.
        final float floatValue = (float)valueAnimator.getAnimatedValue();
        final View view = this.view;
        if (view != null) {
            view.setTranslationX(floatValue);
        }
    }
}
