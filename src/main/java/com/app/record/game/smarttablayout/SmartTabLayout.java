package com.app.record.game.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tab titles for a ViewPager, titled by the adapter's page titles. Tapping a tab
 * shows that page, and the tab of the current page is selected.
 */
public class SmartTabLayout extends SmartTabStripLayout {
    public ViewPager viewPager;
    public OnScrollChangeListener scrollChangeListener;
    public OnTabClickListener tabClickListener;

    public interface OnScrollChangeListener {
        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface OnTabClickListener {
        void onTabClicked(int position);
    }

    public final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentIndicatorTab(position);
        }
    };

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager's pages.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            addTab(adapter.getPageTitle(i), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClicked(position);
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    setCurrentIndicatorTab(position);
                }
            });
        }
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            setCurrentIndicatorTab(pager.getCurrentItem());
        }
    }
}
