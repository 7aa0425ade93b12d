package app.luckywheel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.game.wellania.LuckyTurnPlateResultDialog;

import app.core.base.util.DensityUtil;

/**
 * Spacing of the result grid (several prizes): rows after the first get a 10dp gap above, and
 * every column but the last an 8dp gap to its right, so the grid's outer edges stay flush.
 */
public class TopRightSpaceDecoration extends RecyclerView.ItemDecoration {
    public final LuckyTurnPlateResultDialog dialog;

    public TopRightSpaceDecoration(LuckyTurnPlateResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        if (position >= spanCount) {
            outRect.top = DensityUtil.dpToPx(10.0F);
        }
        if (position % spanCount != spanCount - 1) {
            outRect.right = DensityUtil.dpToPx(8.0F);
        }
    }
}
