package app.core.stream.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.app.audio.match.BarrageView;

/**
 * Takes a bubble off the barrage once its flight ends: the view leaves the layout, and its entries
 * in itemViews and rowIndexes (kept at the same index) are dropped, which frees its row.
 */
public class BarrageAnimatorListener extends AnimatorListenerAdapter {
    public final BarrageView barrageView;
    public final TextView barrage;

    public BarrageAnimatorListener(BarrageView barrageView, TextView barrage) {
        this.barrageView = barrageView;
        this.barrage = barrage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (barrageView.itemViews != null) {
            int index = barrageView.itemViews.indexOf(barrage);
            if (index >= 0) {
                barrageView.itemViews.remove(index);
                barrageView.rowIndexes.remove(index);
            }
        }
        barrageView.removeView(barrage);
    }
}
