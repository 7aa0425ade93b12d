/*
 * Draws a vertical line after every visible RecyclerView child, spanning the parent's padded
 * height, without reserving any space for it.
 */
package com.app.letter.view.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration{

    private final Paint mPaint = new Paint();

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Despite their names, left and right hold the y range of each line: from the top padding
        // down to the height minus the bottom padding.
        final int left=parent.getPaddingTop();
        final int right=parent.getHeight()-parent.getPaddingBottom();
        final int childCount=parent.getChildCount();
        for (int i=0;i<childCount;i++){
            View child=parent.getChildAt(i);
            RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The line's x position is the child's right edge plus its right margin, so the line
            // falls just outside the child's margin box.
            final int top=child.getRight()+params.rightMargin;
            // 竖向分隔线
            c.drawLine(top, left, top, right, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are zero, so the lines are painted over whatever lies at that x and children are
        // not pushed apart.
        outRect.set(0,0,0,0);
    }
}
