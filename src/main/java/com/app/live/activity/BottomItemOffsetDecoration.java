/*
 * Spaces the single-span cells of a GridLayoutManager list. Each cell gets a full gap on its outer
 * side, half a gap on the side facing its neighbour, and a full gap below. When LocaleUtil reports
 * a right-to-left layout, the left and right values swap so the full gap stays on the screen edge.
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

public class BottomItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Computed once when the class loads and shared by every instance.
     */
    public static final int itemSpacing;

    static {
        // Throws a NullPointerException at class load if the application context has not been set
        // yet, before the dp conversion runs.
        Objects.requireNonNull(AppContextHolder.getInstance().appContext);
        itemSpacing = DensityUtil.dpToPx(0f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views not laid out by a GridLayoutManager, and full-span items, leave outRect untouched.
        if (params != null && params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
            if (layoutParams.getSpanSize() == 1) {
                if (layoutParams.getSpanIndex() == 0) {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                        outRect.bottom = itemSpacing;
                    } else {
                        // With a spacing of 10 px, LTR column 0 gets left 10 and right 5, and the
                        // next column gets left 5 and right 10. The gap between them is then 5 + 5
                        // = 10, equal to the outer margins. Integer division turns an odd 7 into 3
                        // + 3 = 6.
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                        outRect.bottom = itemSpacing;
                    }
                }  else {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                        outRect.bottom = itemSpacing;
                    } else {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                        outRect.bottom = itemSpacing;
                    }

                }
            }
        }
    }
}
