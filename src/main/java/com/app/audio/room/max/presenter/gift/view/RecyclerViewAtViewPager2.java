/*
 * Keeps horizontal drags inside this RecyclerView while the list can still scroll in the drag
 * direction, and lets the parent intercept them once it cannot.
 */
package com.app.audio.room.max.presenter.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {

    public int downX;
    public int downY;

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Claiming the gesture on down stops the parent from taking it before any move is
                // seen.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int)ev.getX();
                int moveY = (int)ev.getY();
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);
                // A finger moving left gives a positive value, which asks whether the list can
                // scroll toward its end; when it cannot, the parent may intercept, for example to
                // turn a page.
                int scrollDirection = downX - moveX;
                boolean canScroll = canScrollHorizontally(scrollDirection);
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The interception flag is set before the normal dispatch, so it already applies to this
        // same event.
        return super.dispatchTouchEvent(ev);
    }
}
