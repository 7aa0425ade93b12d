/*
 * Sets item offsets for RecyclerView grids that use GridLayoutManager. Only items that take
 * exactly one span are handled; they are split by span index (first column or any other) and by
 * layout direction, and every branch sets left, right and top to zero. Items wider than one span,
 * or items with other layout params, keep the rect as it was passed in.
 */
package com.app.live.activity.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chance.LocaleUtil;

public class CommonItemOffsetDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reads the span data from the view's own layout params, so nothing here depends on the
     * adapter or on state. Bottom is never assigned.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
                // Full-width or multi-span items skip every assignment below.
                int size = layoutParams.getSpanSize();
                if (size == 1) {
                    parent.getChildAdapterPosition(view);
                    int index = layoutParams.getSpanIndex();
                    if (index == 0) {
                        // In RTL layouts span 0 sits at the right edge, but this branch assigns
                        // the same zero values as the LTR branch.
                        if (LocaleUtil.isRtlLayout()) {
                            outRect.left = 0;
                            outRect.right = 0;
                            outRect.top = 0;
                        } else {
                            outRect.left = 0;
                            outRect.right = 0;
                            outRect.top = 0;
                        }
                    } else {
                        if (LocaleUtil.isRtlLayout()) {
                            outRect.left = 0;
                            outRect.right = 0;
                            outRect.top = 0;
                        } else {
                            outRect.left = 0;
                            outRect.right = 0;
                            outRect.top = 0;
                        }
                    }
                }
            }
        }
    }

}
