/*
 * Home-screen top bar that inflates its own layout and wires a tab strip and a search icon. The
 * constructors inflate nothing; setContext stores the context, inflates view_home_top_navigation
 * into this view and looks up both child views, so setViewPager and setCurrentIndicatorTab do
 * nothing until it has run. Tapping the search icon calls the inherited navigationListener's
 * onReselect, when one is set, and sends status report 104.
 */
package com.app.user.view.navigation.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.homepage.R;
import com.app.record.game.smarttablayout.SmartTabLayout;
import com.app.user.view.navigation.base.AbstractTopNavigation;

import app.chance.ReportManager;

/**
 * 首页顶部导航栏.
 */

public class HomeTopNavigationView extends AbstractTopNavigation implements View.OnClickListener {

    public static final int INITIAL_INDEX = 0;

    public View searchImage;
    public SmartTabLayout tabLayout;

    public HomeTopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;

        //初始化界面
        LayoutInflater.from(context).inflate(R.layout.view_home_top_navigation, this);

        tabLayout = findViewById(R.id.home_tabs);
        // The scroll listener and the tab-click listener below both have empty bodies, so
        // scrolling or tapping a tab triggers nothing here beyond what SmartTabLayout does itself.
        tabLayout.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        searchImage = findViewById(R.id.home_search_img);
        searchImage.setOnClickListener(this);

        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the search icon is handled; clicks from any other view carrying this listener are
        // ignored.
        if (id == R.id.home_search_img) {
            if (navigationListener != null) {
                navigationListener.onReselect();
            }
            // The status report is sent whether or not a navigation listener is attached.
            ReportManager.reportStatus(104);
        }
    }

    @Override
    public void setCurrentIndicatorTab(int tabIndex) {
        // tabLayout is null until setContext has run, so a call made before then is dropped rather
        // than queued.
        if (tabLayout != null) {
            tabLayout.setCurrentIndicatorTab(tabIndex);
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (tabLayout != null) {
            tabLayout.setViewPager(viewPager);
        }
    }
}
