/*
 * Adds fixed gaps between grid cells in a ForbidUserDialog list, but only when the RecyclerView
 * uses a GridLayoutManager; the dialog argument is not kept.
 */
package app.login.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.login.view.ui.ForbidUserDialog;

import app.core.base.util.DensityUtil;

public class ForbidUserGridDecoration extends RecyclerView.ItemDecoration {

    public ForbidUserGridDecoration(ForbidUserDialog dialog) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        // Positions 1 and 3 get a 9dp left gap, and every position above 1 gets an 18dp top gap,
        // so position 3 gets both and position 0 gets neither.
        if (itemPosition == 1 || itemPosition == 3) {
            outRect.left = DensityUtil.dpToPx(9.0F);
        }
        if (itemPosition > 1) {
            outRect.top = DensityUtil.dpToPx(18.0F);
        }
    }
}
