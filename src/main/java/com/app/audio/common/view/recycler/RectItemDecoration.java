package com.app.audio.common.view.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical spacing. Each item gets its gap above it, and the last item also gets lastOffset below it.
 */
public class RectItemDecoration extends RecyclerView.ItemDecoration {
    public int firstOffset;
    public int lastOffset;
    public int offset;

    public RectItemDecoration(int firstOffset, int lastOffset, int offset) {
        this.firstOffset = firstOffset;
        this.lastOffset = lastOffset;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = firstOffset;
        } else {
            outRect.top = offset;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && adapter.getItemCount() - 1 == position) {
            // A single-item list ends up with firstOffset on top and lastOffset at the bottom.
            outRect.bottom = lastOffset;
        }
    }
}
