/*
 * Plays the chat gift scale animation on a view when run, loading a new Animation each time; a
 * null view or a view without a context is skipped.
 */
package app.chat.gift.panel;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.chatview.R;

public class ScaleAnimRunnable implements Runnable {

    public final View view;

    public ScaleAnimRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view == null || view.getContext() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.chat_gift_scale_anim);
        view.startAnimation(animation);
    }
}
