/*
 * Spaces RecyclerView items by writing start and end margins into each child's layout params; the
 * offset rectangle is left untouched.
 */
package com.app.audio.common.view.recycler;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    public int firstMargin;
    public int lastMargin;
    public int middleMargin;

    /**
     * Uses the first argument both for the first item's start margin and for the last item's end
     * margin.
     */
    public MarginItemDecoration(int lastMargin, int middleMargin) {
        this.firstMargin = lastMargin;
        this.lastMargin = lastMargin;
        this.middleMargin = middleMargin;
    }

    public MarginItemDecoration(int firstMargin, int lastMargin, int middleMargin) {
        this.firstMargin = firstMargin;
        this.lastMargin = lastMargin;
        this.middleMargin = middleMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With three items, item 0 starts at firstMargin, items 1 and 2 at middleMargin, and only
        // item 2 ends with lastMargin; a lone item gets firstMargin and lastMargin.
        int position = parent.getChildAdapterPosition(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (position == 0) {
            layoutParams.setMarginStart(firstMargin);
        } else {
            layoutParams.setMarginStart(middleMargin);
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && adapter.getItemCount() - 1 == position) {
            layoutParams.setMarginEnd(lastMargin);
        } else {
            // Resetting to 0 matters because a recycled view may still carry lastMargin from an
            // earlier end position.
            layoutParams.setMarginEnd(0);
        }
    }
}
