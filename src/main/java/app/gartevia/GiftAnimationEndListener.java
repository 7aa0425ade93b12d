/*
 * When the overlay gift's one-shot animation ends, this moves that gift from the screen centre
 * onto the entry icon while shrinking it. The move uses a 600 ms linear AnimatorSet stored on the
 * presenter, and GiftViewRemoveListener then removes the overlay.
 */
package app.gartevia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.core.base.util.DensityUtil;
import app.chance.LocaleUtil;
import app.view.bounds.RectUtils;

import com.app.livesdk.R;
import com.app.view.AudioEmotionAnimView;

public class GiftAnimationEndListener implements AudioEmotionAnimView.AnimationCallback {
    public final GarteViaPresenter presenter;

    public GiftAnimationEndListener(GarteViaPresenter garteViaPresenter) {
        this.presenter = garteViaPresenter;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        // Requires that the overlay and its inflated child still exist.
        if (!(presenter.giftContainer == null || presenter.giftContainer.getChildAt(0) == null)) {
            AudioEmotionAnimView giftAnim = (AudioEmotionAnimView) presenter.giftContainer.getChildAt(0).findViewById(R.id.giftImage);
            // Skips the move while a previous set is still running, so a repeated end callback
            // does not start a second one.
            if (giftAnim != null && (presenter.animatorSet == null || !presenter.animatorSet.isRunning())) {
                // If the icon's rectangle is unavailable, no move starts.
                final Rect viewRect = RectUtils.getViewRect(presenter.giftImage);
                if (viewRect != null) {
                    // Example on a 1080 x 1920 screen with the icon at left 900, top 1500, size
                    // 100 x 100: offsetX = -(540 - 900 - 50) = 410 and offsetY = -(960 - 1500 -
                    // 50) = 590. This moves the centre from (540, 960) to (950, 1550).
                    float g = (float) DensityUtil.getScreenWidth(presenter.presenter.getContext());
                    float f = (float) DensityUtil.getScreenHeight(presenter.presenter.getContext());
                    // Move the gift from the screen centre onto the entry icon
                    float offsetX = !LocaleUtil.isRtlLayout() ? -((g / 2.0f) - ((float) viewRect.left) - ((float) (viewRect.width() / 2))) : (g / 2.0f) - (g - ((float) viewRect.right)) - ((float) (viewRect.width() / 2));
                    float offsetY = -((f / 2.0f) - ((float) viewRect.top) - ((float) (viewRect.height() / 2)));
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(giftAnim, View.TRANSLATION_X, 0.0f, offsetX);
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(giftAnim, View.TRANSLATION_Y, 0.0f, offsetY);
                    // Scales through the 1.0, 0.7, 0.5, 0.3 keyframes, evenly spaced over the 600
                    // ms.
                    ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(giftAnim, View.SCALE_X, 1.0f, 0.7f, 0.5f, 0.3f);
                    ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(giftAnim, View.SCALE_Y, 1.0f, 0.7f, 0.5f, 0.3f);
                    // Stored on the presenter so the running check above and onDestroy can reach
                    // it.
                    presenter.animatorSet = new AnimatorSet();
                    presenter.animatorSet.setDuration(600);
                    presenter.animatorSet.setInterpolator(new LinearInterpolator());
                    presenter.animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3, ofFloat4);
                    presenter.animatorSet.addListener(new GiftViewRemoveListener(presenter));
                    presenter.animatorSet.start();
                }
            }
        }
    }
}
