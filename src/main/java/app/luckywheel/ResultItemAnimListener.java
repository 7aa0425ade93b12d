package app.luckywheel;

import android.view.View;

import com.app.game.wellania.LuckyTurnPlateResultAdapter;
import com.app.view.AudioEmotionAnimView;

/**
 * The result animation over a row of the single-result layout plays once; when it ends it is
 * hidden so the prize shows plainly.
 */
public class ResultItemAnimListener implements AudioEmotionAnimView.AnimationCallback {
    public final LuckyTurnPlateResultAdapter adapter;
    /** The row's animation view, hidden when the animation ends. */
    public final AudioEmotionAnimView webpView;

    public ResultItemAnimListener(LuckyTurnPlateResultAdapter adapter, LuckyTurnPlateResultAdapter.SingleItemHolder holder) {
        this(adapter, holder.webpView);
    }

    protected ResultItemAnimListener(LuckyTurnPlateResultAdapter adapter, AudioEmotionAnimView webpView) {
        this.adapter = adapter;
        this.webpView = webpView;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        webpView.setVisibility(View.GONE);
    }
}
