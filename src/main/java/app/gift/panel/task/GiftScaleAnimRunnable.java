/*
 * When run, plays the gift_scale_anim view animation on the given view, and does nothing if the
 * view or its context is null.
 */
package app.gift.panel.task;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.livesdk.R;

public class GiftScaleAnimRunnable
        implements Runnable {

    public final View view;

    public GiftScaleAnimRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view != null && view.getContext() != null) {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.gift_scale_anim);
            view.startAnimation(anim);
        }
    }
}
