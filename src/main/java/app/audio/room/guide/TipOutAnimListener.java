package app.audio.room.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When a tip has slid out, hides it and puts it back in place for the next time it is shown.
 */
public class TipOutAnimListener extends AnimatorListenerAdapter {
    public final RoomOfficialTipView tipView;
    public final View view;

    public TipOutAnimListener(RoomOfficialTipView tipView, View view) {
        this.tipView = tipView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setTranslationX(0f);
    }
}
