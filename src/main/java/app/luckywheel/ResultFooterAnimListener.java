package app.luckywheel;

import com.app.game.wellania.LuckyTurnPlateResultAdapter;

/**
 * The result animation over a row of the multi-result grid plays once; when it ends it is hidden
 * so the prize and its count show plainly.
 */
public final class ResultFooterAnimListener extends ResultItemAnimListener {

    public ResultFooterAnimListener(LuckyTurnPlateResultAdapter adapter, LuckyTurnPlateResultAdapter.MultiItemHolder holder) {
        super(adapter, holder.webpView);
    }
}
