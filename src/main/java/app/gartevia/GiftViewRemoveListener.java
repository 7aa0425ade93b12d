/*
 * After the gift move finishes, removes the overlay from rootContainer and clears giftContainer,
 * as long as the host is still alive.
 */
package app.gartevia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GiftViewRemoveListener extends AnimatorListenerAdapter {

    public final GarteViaPresenter presenter;

    public GiftViewRemoveListener(GarteViaPresenter garteViaPresenter) {
        this.presenter = garteViaPresenter;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.presenter.presenter != null && this.presenter.presenter.isHostAlive()) {
            this.presenter.rootContainer.removeView(this.presenter.giftContainer);
            // Setting this to null lets the next overlay create a fresh container.
            this.presenter.giftContainer = null;
        }
    }
}
