/*
 * Item decoration whose onDraw runs the default drawing and then examines only the first child,
 * computing edge coordinates from its bounds and layout margins. index and spanCount are both
 * fixed at 0, so rowCount is 0 and the work depends only on whether any child is attached. With no
 * children, onDraw returns having drawn nothing extra.
 */
package com.app.market.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDivider extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int index = 0;
        int spanCount = 0;//控制列数
        int childCount = parent.getChildCount();
        // spanCount may be 0, in which case no rows are counted
        int rowCount = spanCount == 0 ? 0 : childCount / spanCount;
        // Since index is 0, this block runs whenever at least one child is attached; left and
        // right widen the child's edges by its horizontal margins.
        if (childCount > index) {
            View childView = parent.getChildAt(index);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int left = childView.getLeft() - layoutParams.leftMargin;
            int right = childView.getRight() + layoutParams.rightMargin;
            // rowCount is 0, so the product is 0 and this branch is taken for any number of
            // attached children.
            if (rowCount * spanCount <= 0) {
                int top = childView.getTop() - layoutParams.topMargin;
                // always throws a NullPointerException
                throw null;
            }
            int bottom = childView.getTop() - spanCount;
            throw null;
        }
        if (parent.getChildCount() > index) {
            View childView = parent.getChildAt(index);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int top = childView.getTop() - layoutParams.topMargin;
            int bottom = childView.getBottom();
            int adapterPosition = layoutParams.getViewAdapterPosition();
            int layoutPosition = layoutParams.getViewLayoutPosition();
            int column = index % spanCount;
            if (column == 0) {
                int right = childView.getRight();
                throw null;
            }
            if (column == -1) {
                int left = childView.getLeft();
                throw null;
            }
            int right = childView.getRight();
            throw null;
        }

    }
}
