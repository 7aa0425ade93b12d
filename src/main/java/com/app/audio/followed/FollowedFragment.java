/*
 * Hosts the followed section as a pager of child pages under a SmartTabLayout2 tab strip.
 * onCreateView builds the layout once and keeps it in rootView. On every call it rebuilds the
 * HomeTabViewPagerAdapter over the shared fragments list and the tab types, which default to the
 * collection and recent tabs. reloadContent passes a reload on to the child at the pager's current
 * position. User swiping is turned off, so the pager moves only when code sets its page.
 */
package com.app.audio.followed;

import app.audio.followed.*;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.NewHomeTabBaseFragment;
import stream.report.CardExposureReporter;
import presenter.PresenterView;
import com.app.audio.home.HomeTabViewPagerAdapter;
import com.app.homepage.AbstractHomePage;
import com.app.homepage.R;
import com.app.record.game.smarttablayout.SmartTabLayout2;
import app.homepage.tabs.HomeTab;
import app.main.homepage.HomePageHolder;
import app.homepage.tabs.HomeTabsPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FollowedFragment extends NewHomeTabBaseFragment<FollowedPresenterBase> implements PresenterView {
    /**
     * Kept from onAttach. It is null until the fragment is attached.
     */
    public Activity activity;

    public FollowedFragment() {
        presenter = new FollowedPresenterBase();
    }

    public SmartTabLayout2 tabLayout;
    public ViewPager2 viewPager;
    public List<HomeTab> tabTypes;
    public HomeTabViewPagerAdapter pagerAdapter;
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * Counts instances of this class that have been created but not yet destroyed: onCreate adds
     * one and onDestroy takes one away. It is static, so every instance in the process shares it.
     */
    public static int instanceCount;

    /**
     * resumed becomes true on the first onResume, and nothing in this class sets it back to false.
     * hidden holds the last value passed to onHiddenChanged.
     */
    public boolean resumed = false, hidden = false;

    /** Returns the title view of the tab at the given position, or null when it is out of range. */
    public static TextView getTabTitleView(FollowedFragment fragment, int position) {
        TextView view = null;
        // This is the same as position < size. With two tabs, 0 and 1 pass and 2 returns null. It
        // also returns null when the strip has no child view at that index.
        if (position >= 0 && position <= fragment.tabTypes.size() - 1) {
            View childAt = fragment.tabLayout.tabStrip.getChildAt(position);
            if (childAt != null) {
                view = (TextView) childAt.findViewById(R.id.home_tab_title);
            }
        }
        return view;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the same rootView is reused. The listeners and views are
        // therefore set up only once, while the code below the block runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.nujoom_fragment_home_page_follow_tab, container, false);
            tabLayout = rootView.findViewById(R.id.home_follow_tab);
            viewPager = rootView.findViewById(R.id.home_follow_view_pager);
            tabLayout.setOnPageChangeCallback(new FollowedPageChangeListener(this));
            viewPager.setUserInputEnabled(false);
        }
        // The list is emptied before a new adapter receives it. reloadContent indexes this same
        // list by pager position.
        fragments.clear();
        if (tabTypes == null || tabTypes.isEmpty()) {
            // The follow page always shows the collection tab followed by the recent tab.
            Objects.requireNonNull((HomeTabsPage) HomePageHolder.getInstance().homePage);
            ArrayList<HomeTab> followTabTypes = new ArrayList<>();
            followTabTypes.add(AbstractHomePage.TabType.TAB_FOLLOW_SUB_COLLECTION);
            followTabTypes.add(AbstractHomePage.TabType.TAB_FOLLOW_SUB_RECENT);
            tabTypes = followTabTypes;
        }
        pagerAdapter = new HomeTabViewPagerAdapter(fragments, tabTypes, this, callback, new FollowedTabCountUpdater(this));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, pagerAdapter, new FollowedPagerTitles(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceCount--;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Does nothing here. Reloads reach the child pages through reloadContent.
     */
    @Override
    public void loadData(boolean scrollTop) {

    }

    @Override
    public void reloadContent() {
        if (paused) {
            return;
        }
        // Any missing piece, or an empty child list, turns the call into a no-op.
        if (!isActivityAlive() || viewPager == null || pagerAdapter == null || fragments == null || fragments.size() == 0) {
            return;
        }
        int pos = viewPager.getCurrentItem();
        Fragment fragment = null;
        // A position past the end of the list leaves fragment null. For example, with two children
        // and current item 2, nothing is reloaded.
        if (pos <= fragments.size() - 1) {
            fragment = fragments.get(pos);
        }
        // Only children that extend NewHomeTabBaseFragment can be asked to reload. Other fragment
        // types are skipped.
        if (fragment != null && fragment instanceof NewHomeTabBaseFragment) {
            ((NewHomeTabBaseFragment) fragment).reloadContent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Reports no exposure for the host page itself.
     */
    @Override
    public void onReportData(CardExposureReporter reporter) {

    }
}
