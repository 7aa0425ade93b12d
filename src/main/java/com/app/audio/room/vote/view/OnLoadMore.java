/*
 * Scroll listener that calls onLoadMore on each scroll event where the list can still scroll up
 * but no longer down, which means at the bottom.
 */
package com.app.audio.room.vote.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMore extends RecyclerView.OnScrollListener {

    public OnLoadMore() {
        super();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A list too short to scroll never triggers, because it cannot scroll up.
        if (recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
