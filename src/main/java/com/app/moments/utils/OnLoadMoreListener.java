/*
 * Scroll listener whose subclasses load more data: onScrolled calls onLoadMore once the list has
 * left its top and can scroll no further down.
 */
package com.app.moments.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * recycleView加载更多
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);


    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Lists at the top, or too short to scroll, never trigger it.
        if (recyclerView.canScrollVertically(-1)) {

            if (!recyclerView.canScrollVertically(1)) {
                onLoadMore();
            }

        }
    }

    public abstract void onLoadMore();

}
