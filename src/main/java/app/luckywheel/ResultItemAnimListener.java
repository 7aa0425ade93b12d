package app.luckywheel;

import android.view.View;

import com.app.game.wellania.LuckyTurnPlateResultAdapter;
import com.app.view.AudioEmotionAnimView;

/**
 * The result animation over a row of the single-result layout plays once; when it ends it is
 * hidden so the prize shows plainly.
 */
public final class ResultItemAnimListener implements AudioEmotionAnimView.AnimationCallback {
    public final LuckyTurnPlateResultAdapter adapter;
    public final LuckyTurnPlateResultAdapter.SingleItemHolder holder;

    public ResultItemAnimListener(LuckyTurnPlateResultAdapter adapter, LuckyTurnPlateResultAdapter.SingleItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        holder.webpView.setVisibility(View.GONE);
    }
}
