package app.luckywheel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.game.wellania.LuckyTurnPlateResultDialog;

import app.core.base.util.DensityUtil;

/**
 * Spacing of the one-column result list (a single prize): a 10dp gap above each row.
 */
public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    public final LuckyTurnPlateResultDialog dialog;

    public TopSpaceDecoration(LuckyTurnPlateResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.top = DensityUtil.dpToPx(10.0F);
        }
    }
}
