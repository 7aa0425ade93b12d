/*
 * Adds spacing around single-span items in a GridLayoutManager grid. Each such item gets a full
 * ITEM_SPACING gap on top. Span 0 gets a full gap on its left, spans after 1 get a full gap on
 * their right, and the remaining sides get half gaps, so two half gaps meet between neighbouring
 * columns.
 */
package com.app.live.activity.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DensityUtil;

public class ReplayItemOffsetDecoration extends RecyclerView.ItemDecoration {
    /**
     * 5 dp is converted to pixels once, when the class loads. The halves use integer division, so
     * an odd value such as 15 px gives 7 px halves.
     */
    public static final int ITEM_SPACING = DensityUtil.dpToPx(5.0F);
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
                int size = layoutParams.getSpanSize();
                if (size == 1) {
                    int index = layoutParams.getSpanIndex();
                    // With three columns and ITEM_SPACING of 10 px, the (left, right) pairs are
                    // (10,5), (5,5) and (5,10). Each inner gap is then 5+5=10 px and both outer
                    // edges are 10 px.
                    if (index == 0) {
                        outRect.left = ITEM_SPACING;
                        outRect.right = ITEM_SPACING / 2;
                        outRect.top = ITEM_SPACING;
                    } else if (index == 1) {
                        outRect.left = ITEM_SPACING / 2;
                        outRect.right = ITEM_SPACING / 2;
                        outRect.top = ITEM_SPACING;
                    } else {
                        outRect.left = ITEM_SPACING / 2;
                        outRect.right = ITEM_SPACING;
                        outRect.top = ITEM_SPACING;
                    }
                }
            }
        }
    }

}
