/*
 * Puts horizontal gaps between items of a ForbidUserDialog list whose RecyclerView uses a
 * LinearLayoutManager, taking the gap size from the dialog's paddingPx.
 */
package app.login.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.user.login.view.ui.ForbidUserDialog;

public class ForbidUserLinearDecoration extends RecyclerView.ItemDecoration {
    public final ForbidUserDialog dialog;
    public ForbidUserLinearDecoration(ForbidUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a grid layout also passes this check.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        // Every item after the first gets paddingPx as its left offset, so gaps appear only
        // between items.
        if (itemPosition > 0) {
            outRect.left = dialog.paddingPx;
        }
    }
}
