/*
 * Measures every adapter item up front so a RecyclerView is sized to the total of its content
 * instead of scrolling vertically itself. onMeasure walks positions 0 to getItemCount()-1, sets
 * measurePosition for each, and calls measureChild. measureChild fetches that view from the
 * recycler, measures it against this manager's padding, adds its margins, writes the result into
 * the shared sizeCache array and recycles the view. The sizes are summed along the orientation,
 * and the cross size comes from the first item alone.
 */
package com.app.audio.match.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 1.在onMeasure中测量所有子view的大小在setMeasuredDimension中设置给RecyclerView计算出的大小
 * 2.重写canScrollVertically，使返回false，表示RecyclerView内部不能垂直滑动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Two-slot output buffer reused for every item: index 0 holds the last measured width
     * including horizontal margins, index 1 the height including vertical margins.
     */
    public int[] sizeCache = new int[2];

    /** Adapter position that measureChild measures; 0 outside of onMeasure. */
    private int measurePosition = 0;

    protected FullyLinearLayoutManager() {
        super(null);
    }

    /**
     * Measures the item at measurePosition rather than taking a position argument, so that field
     * must be set before the call. If fetching or measuring the view throws, the stack trace is
     * printed and measuredSize keeps the values from the previous call.
     */
    public final void measureChild(RecyclerView.Recycler recycler, int widthSpec,
                                   int heightSpec, int[] measuredSize) {

        try {
            View child = recycler.getViewForPosition(measurePosition);
            if (child != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(
                        heightSpec, getPaddingTop() + getPaddingBottom(),
                        p.height);
                child.measure(childWidthSpec, childHeightSpec);
                measuredSize[0] = child.getMeasuredWidth() + p.leftMargin
                        + p.rightMargin;
                measuredSize[1] = child.getMeasuredHeight() + p.bottomMargin
                        + p.topMargin;
                // The view goes back to the recycler once its size is read, so the recycler can
                // hand it out again during layout.
                recycler.recycleView(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //在该方法中重新测量所有子view的大小，并返回给RecyclerView需要的大小

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = 0;
        int height = 0;
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // With no items the loop is skipped and the non-EXACTLY sizes stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            //去测量
            measurePosition = i;
            measureChild(recycler, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), sizeCache);
            measurePosition = 0;
            // Horizontal lists add widths and take height from item 0; vertical lists add heights
            // and take width from item 0. For vertical items 40, 50 and 60 pixels high, the wanted
            // height is 150.
            if (getOrientation() == HORIZONTAL) {
                width = width + sizeCache[0];
                if (i == 0) {
                    height = sizeCache[1];
                }
            } else {
                height = height + sizeCache[1];
                if (i == 0) {
                    width = sizeCache[0];
                }
            }
        }

        //最后设置给RecyclerView需要的大小
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
