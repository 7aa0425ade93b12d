/*
 * A swipe-to-refresh layout that decides whether a pull may start by checking the one child named
 * by the scrollableChildId attribute, and that declines nested scrolling. Refresh can also be
 * switched off separately from setEnabled. setRefreshEnable stores a flag, and later setEnabled
 * calls combine that flag with their argument.
 */
package com.app.user.account;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.user.view.MatchSwipeRefreshLayout;

public class MySwipeRefreshLayout extends MatchSwipeRefreshLayout {

    public View scrollableChild = null;
    public int scrollableChildId = 0;
    public boolean refreshEnabled = true;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImprovedSwipeLayoutAttrs);
        scrollableChildId = array.getResourceId(R.styleable.ImprovedSwipeLayoutAttrs_scrollableChildId, 0);
        // Children from XML are added after the constructor runs, so this lookup may find nothing;
        // canChildScrollUp looks again.
        scrollableChild = findViewById(scrollableChildId);
        array.recycle();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Declines every nested scroll, so scrolling children never pass nested scroll distances
        // to this layout.
        return false;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollableChild == null) {
            scrollableChild = findViewById(scrollableChildId);
        }
        // For a RecyclerView, if the child at adapter position 0 starts at or below the top
        // padding, the list is at its start and the pull may begin. Example: with paddingTop 16
        // and top 16, this returns false.
        if (scrollableChild instanceof RecyclerView) {
            RecyclerView recyclerViewChild = (RecyclerView) scrollableChild;
            if (recyclerViewChild.getChildCount() > 0) {
                View view = recyclerViewChild.getChildAt(0);
                if (null != view && recyclerViewChild.getChildAdapterPosition(view) == 0) {
                    int paddingTop = recyclerViewChild.getPaddingTop();
                    int top = view.getTop();
                    // first item fully shown at the top: the list cannot scroll further up
                    if (top >= paddingTop) {
                        return false;
                    }
                }
            }
        }
        // Other children, and a list that is not at its start, fall back to the standard check.
        // The -1 asks whether the view can scroll up.
        return ViewCompat.canScrollVertically(scrollableChild, -1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // setRefreshEnable affects only later setEnabled calls; it does not change the current
        // enabled state.
        boolean finalEnabled = enabled && this.refreshEnabled;
        super.setEnabled(finalEnabled);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnabled = refreshEnable;
    }
}
