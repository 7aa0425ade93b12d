/*
 * A ViewPager whose touch paging can be switched on and off with setScrollble; when off, both
 * touch hooks return false, so the pager neither intercepts nor consumes gestures and child views
 * still receive them.
 */
package com.app.view.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until setScrollble(true) is called.
     */
    public boolean scrollable;

    protected NoScrollViewPager() {
        super(null);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollable){
        this.scrollable = scrollable;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable){
            return false;
        }
        return super.onTouchEvent(event);
    }



}
