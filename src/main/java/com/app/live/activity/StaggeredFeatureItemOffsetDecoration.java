/*
 * Removes the left, right and top offsets of normal items in a staggered grid. Full-span items,
 * and views without staggered layout params, keep the offsets they arrived with, and bottom is
 * never touched.
 */
package com.app.live.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredFeatureItemOffsetDecoration extends RecyclerView.ItemDecoration {
   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
         if (((StaggeredGridLayoutManager.LayoutParams)layoutParams).isFullSpan()) {
            return;
         }

         outRect.right = 0;
         outRect.left = 0;
         outRect.top = 0;
      }

   }
}
