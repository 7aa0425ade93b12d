/*
 * Spaces the single-span cells of a GridLayoutManager list. Each cell gets a full gap on its outer
 * side, half a gap toward its neighbour, and a full gap above. When LocaleUtil reports a
 * right-to-left layout, the left and right values swap so the full gap stays on the screen edge.
 */
package com.app.live.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DensityUtil;
import app.chance.LocaleUtil;
import app.core.holder.AppContextHolder;

import java.util.Objects;

public class NearbyItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Computed once at class load and shared by every instance.
     */
    public static final int itemSpacing;

    static {
        // Throws a NullPointerException at class load if the application context is not yet set,
        // before the dp conversion runs.
        Objects.requireNonNull(AppContextHolder.getInstance().appContext);
        itemSpacing = DensityUtil.dpToPx(0f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Non-grid views and full-span items leave outRect unchanged.
        if (params != null && params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
            if (layoutParams.getSpanSize() == 1) {
                if (layoutParams.getSpanIndex() == 0) {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                        outRect.top = itemSpacing;
                    } else {
                        // With a spacing of 8 px, LTR column 0 gets left 8 and right 4, and the
                        // next column gets left 4 and right 8. That makes the middle gap 4 + 4 =
                        // 8, equal to the edges.
                        outRect.left = itemSpacing ;
                        outRect.right = itemSpacing / 2;
                        outRect.top = itemSpacing ;
                    }
                } else {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                        outRect.top = itemSpacing;
                    } else {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                        outRect.top = itemSpacing;
                    }
                }
            }
        }
    }
}
