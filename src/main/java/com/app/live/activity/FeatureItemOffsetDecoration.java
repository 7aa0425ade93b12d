/*
 * Gives every single-span cell of a GridLayoutManager list left, right and top offsets of 0. The
 * span-index and right-to-left checks lead to the same values in each branch, so neither column
 * nor layout direction changes the result.
 */
package com.app.live.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chance.LocaleUtil;

public class FeatureItemOffsetDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only GridLayoutManager cells are handled; other views and full-span items leave outRect
        // as it was passed in.
        if (params != null && params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) params;
            if (layoutParams.getSpanSize() == 1) {
                int position = parent.getChildAdapterPosition(view);
                // All four branches write identical zeros, and the bottom offset is never set
                // here.
                if (layoutParams.getSpanIndex() == 0) {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    } else {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    }
                }  else {
                    if (LocaleUtil.isRtlLayout()) {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    } else {
                        outRect.left = 0;
                        outRect.right = 0;
                        outRect.top = 0;
                    }

                }
            }
        }
    }
}
