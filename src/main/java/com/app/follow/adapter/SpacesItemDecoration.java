/*
 * Adds topSpace pixels above the item at adapter position 0 only; all other items, and views with
 * no adapter position, keep their offsets unchanged.
 */
package com.app.follow.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int topSpace;

    public SpacesItemDecoration(int space) {
        this.topSpace = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = topSpace;
    }
}
