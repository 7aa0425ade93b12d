/*
 * Spaces the cells of a three-column GridLayoutManager list. Single-span cells in span 0, and in
 * span 2 or beyond, get a full gap on their outer side and half a gap toward the middle. Span 1
 * gets half a gap on both sides. Every such cell gets topOffset above it, and right-to-left
 * layouts reported by LocaleUtil swap the outer sides.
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

public class NewItemOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Computed once at class load, after the non-null check on the application context, and shared
     * by every instance.
     */
    public static final int itemSpacing;

    static {
        Objects.requireNonNull(AppContextHolder.getInstance().appContext);
        itemSpacing = DensityUtil.dpToPx(0f);
    }

    /**
     * Held per instance and public, so a caller can change the top gap without touching
     * itemSpacing. It starts equal to itemSpacing.
     */
    public int topOffset = itemSpacing;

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
                        outRect.top = topOffset;
                    } else {
                        // The chained assignment gives left the full gap; the next line then
                        // overwrites right with half.
                        outRect.right = outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                        outRect.top = topOffset;
                    }
                } else if (layoutParams.getSpanIndex() == 1) {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing / 2;
                        outRect.top = topOffset;
                    } else {
                        // With itemSpacing of 12 px in LTR, span 0 gets 12/6, span 1 gets 6/6 and
                        // span 2 gets 6/12. Each inner gap is then 6 + 6 = 12, matching the outer
                        // edges.
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing / 2;
                        outRect.top = topOffset;
                    }
                }  else {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.right = outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                        outRect.top = topOffset;
                    } else {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                        outRect.top = topOffset;
                    }
                }
            }
        }
    }
}
