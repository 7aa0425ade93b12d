/*
 * Spaces items in a RecyclerView grid. Each item gets left and right insets that split the
 * horizontal gap evenly across columns, and a top gap between rows. The first and last rows use
 * their own top and bottom offsets instead.
 */
package com.app.common.run;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int verticalSpacing;  // 间距
    public int horizontalSpacing;
    public int firstRowTopOffset;
    public int lastRowBottomOffset;

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        firstRowTopOffset = 0;
        lastRowBottomOffset = 0;
    }

    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing,
                                   int firstRowTopOffset, int lastRowBottomOffset) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.firstRowTopOffset = firstRowTopOffset;
        this.lastRowBottomOffset = lastRowBottomOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Rows are rounded up, so 7 items in 3 columns give 3 rows. With no adapter the count is
        // 0, so no row matches the last-row test.
        int totalRows = (int) Math.ceil(totalCount / (spanCount * 1.0));
        int currentRow = position / spanCount;
        int column = position % spanCount;

        // With spacing 30 and 3 columns, the left/right insets per column are 0/20, 10/10 and
        // 20/0. Each right inset plus the next column's left inset is 30, and every item loses the
        // same 20.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        if (currentRow == 0) {
            // position < spanCount
            outRect.top = firstRowTopOffset;
        } else {
            outRect.top = verticalSpacing;
        }

        if (currentRow == (totalRows - 1)) {
            outRect.bottom = lastRowBottomOffset;
        }
    }
}
