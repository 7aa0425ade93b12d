package com.app.record.game.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.widget.tab.TabTitleProvider;

/**
 * A scrolling row of tab titles for a ViewPager2. Each tab is a TextView with the id
 * home_tab_title in tabStrip; tapping it shows that page, and the tab of the current page is
 * selected.
 */
public class SmartTabLayout2 extends SmartTabStripLayout {
    public ViewPager2 viewPager;
    /** Told about page changes of the pager set with setViewPager. */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    public final ViewPager2.OnPageChangeCallback internalCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            setSelectedPosition(position);
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageScrollStateChanged(state);
            }
        }
    };

    public SmartTabLayout2(Context context) {
        this(context, null);
    }

    public SmartTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.pageChangeCallback = callback;
    }

    /**
     * Builds one tab per adapter item, titled by titleProvider, and follows the pager's pages.
     */
    public void setViewPager(ViewPager2 pager, RecyclerView.Adapter<?> adapter, TabTitleProvider titleProvider) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(internalCallback);
        }
        viewPager = pager;
        tabStrip.removeAllViews();
        int count = adapter != null ? adapter.getItemCount() : 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            addTab(titleProvider != null ? titleProvider.getTabTitle(i) : null, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    setSelectedPosition(position);
                }
            });
        }
        if (pager != null) {
            pager.registerOnPageChangeCallback(internalCallback);
            setSelectedPosition(pager.getCurrentItem());
        } else {
            setSelectedPosition(selectedPosition);
        }
    }

    public void setupWithPager(ViewPager2 pager, RecyclerView.Adapter<?> adapter, TabTitleProvider titleProvider) {
        setViewPager(pager, adapter, titleProvider);
    }

    /**
     * Marks the tab at position as selected and scrolls it into view.
     */
    public void setSelectedPosition(int position) {
        setCurrentIndicatorTab(position);
    }
}
