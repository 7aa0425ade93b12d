/*
 * Drives the height of the combo gift background from a running ValueAnimator.
 */
package app.gift.panel.sendgift;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public class ComboHeightUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final GiftComboController controller;

    public ComboHeightUpdateListener(GiftComboController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams params = controller.giftBgView.getLayoutParams();
        // The cast needs an animator that produces Integer values; each frame writes that value as
        // the height and reapplies the params so the view lays out again.
        params.height = (Integer) valueAnimator.getAnimatedValue();
        controller.giftBgView.setLayoutParams(params);
    }
}
