/*
 * When an animation ends or is cancelled, hides and empties the enter container and calls restart
 * on the gift queue manager, skipping whichever of the two is null.
 */
package app.chat.room.msg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewListener extends AnimatorListenerAdapter {

    public final JoinEffectView presenter;

    public HideViewListener(JoinEffectView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.presenter.enterContainer != null) {
            this.presenter.enterContainer.setVisibility(View.GONE);
            this.presenter.enterContainer.removeAllViews();
        }

        if (this.presenter.giftQueueManager != null) {
            this.presenter.giftQueueManager.restart();
        }

    }

    /**
     * Cancellation runs exactly the same cleanup as a normal end, so a cancelled effect still
     * hides its container and restarts the queue.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.presenter.enterContainer != null) {
            this.presenter.enterContainer.setVisibility(View.GONE);
            this.presenter.enterContainer.removeAllViews();
        }

        if (this.presenter.giftQueueManager != null) {
            this.presenter.giftQueueManager.restart();
        }

    }
}
