/*
 * Adds top spacing to grid seats so that rows after the first are separated, with the gap computed
 * once from the layout type's sizes.
 */
package com.app.audio.room.max.presenter.beam.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.beam.layout.LayoutType;

import app.core.base.util.DensityUtil;

public class GridViewItemDecoration extends RecyclerView.ItemDecoration {
    public LayoutType layoutType;

    // 基础偏移
    public int baseSpacing = DensityUtil.dpToPx(16.0f);

    // 第二行开始
    public int rowTopOffset;

    public GridViewItemDecoration(LayoutType layoutType) {
        this.layoutType = layoutType;
        // Subtracts the spare room already around the avatar inside its cell, e.g. base 48, item
        // 70 and head 54 give 48 - 16 / 2 = 40.
        this.rowTopOffset = baseSpacing - (layoutType.getItemSize() - layoutType.getHeadImageSize()) / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!layoutType.isHostSeat()) {
            // Integer division: with a span of 4, positions 0 to 3 are row 0 and get no offset,
            // and position 4 onward gets rowTopOffset; NO_POSITION (-1) also yields row 0.
            int row = position / layoutType.getSpanSize();
            if(row >= 1) outRect.top = rowTopOffset;
        }else {
            // Guards the division below against a zero span size.
            if(layoutType.getSpanSize() != 0){
                // 主持模式下的位置换算
                int row = position == 0 ? 0 : position + 3 / layoutType.getSpanSize();
                if(row >= 1) outRect.top = rowTopOffset;
            }

        }

    }
}
