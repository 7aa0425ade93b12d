package app.luckywheel;

import android.view.View;

import com.app.game.wellania.LuckyTurnPlateResultAdapter;
import com.app.view.AudioEmotionAnimView;

/**
 * The result animation over a row of the multi-result grid plays once; when it ends it is hidden
 * so the prize and its count show plainly.
 */
public final class ResultFooterAnimListener implements AudioEmotionAnimView.AnimationCallback {
    public final LuckyTurnPlateResultAdapter adapter;
    public final LuckyTurnPlateResultAdapter.MultiItemHolder holder;

    public ResultFooterAnimListener(LuckyTurnPlateResultAdapter adapter, LuckyTurnPlateResultAdapter.MultiItemHolder holder) {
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
