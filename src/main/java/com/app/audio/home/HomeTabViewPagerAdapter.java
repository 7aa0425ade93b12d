/*
 * Supplies ViewPager2 pages from a tab list, building each page's fragment from its tab number and
 * recording it in a list supplied by the caller. The page count follows the tab list's size, and
 * an invalid position yields an EmptyFragment. Each newly cached tab fragment gets the tab
 * callback and, when one is given, the holder.
 */
package com.app.audio.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.audio.NewHomeTabBaseFragment;
import com.app.homepage.AbstractHomePage;
import com.app.user.EmptyFragment;
import com.ralviria.recordlib.service.util.LogHelper;

import app.homepage.tabs.HomeTab;

import java.util.List;

public class HomeTabViewPagerAdapter extends FragmentStateAdapter {

    /**
     * List owned by the caller; fragments are appended in the order createFragment is called, and
     * only once each.
     */
    public final List<Fragment> fragmentCache;
    public final List<HomeTab> tabList;
    public final NewHomeTabBaseFragment.HomeTabCallback fragmentListener;
    public final NewHomeTabBaseFragment.HomeTabHolder fragmentCallback;

    public HomeTabViewPagerAdapter(List<Fragment> fragCache, List<HomeTab> tabs,
                                   Fragment frag, NewHomeTabBaseFragment.HomeTabCallback listener) {
        super(frag);
        fragmentCache = fragCache;
        tabList = tabs;
        fragmentListener = listener;
        // With this constructor the holder stays null, so createFragment leaves a tab fragment's
        // existing homeTabHolder untouched.
        fragmentCallback = null;
    }

    public HomeTabViewPagerAdapter(List<Fragment> fragCache, List<HomeTab> tabs,
                                   Fragment frag, NewHomeTabBaseFragment.HomeTabCallback listener,
                                   NewHomeTabBaseFragment.HomeTabHolder callback) {
        super(frag);
        fragmentCache = fragCache;
        tabList = tabs;
        fragmentListener = listener;
        fragmentCallback = callback;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        List<HomeTab> tabs = tabList;
        LogHelper.d("HomePageImpl", "getFragment, position = " + position + ", tabTitleList = " + tabs);
        Fragment f;
        // E.g. with 3 tabs, positions 0 to 2 map to tab fragments, while position 3 or a null list
        // gives an EmptyFragment.
        if (tabs != null && position >= 0 && position <= tabs.size() - 1) {
            f = AbstractHomePage.TabType.getFragment(tabs.get(position).getTabNumber());
        } else {
            LogHelper.d("EmptyFragment", "getInstance, reason = 1");
            f = new EmptyFragment();
        }
        // If TabType.getFragment returns a fragment already in the cache, it is not added or wired
        // again.
        if (!fragmentCache.contains(f)) {
            if (f instanceof NewHomeTabBaseFragment) {
                NewHomeTabBaseFragment tabFragment = (NewHomeTabBaseFragment) f;
                tabFragment.callback = fragmentListener;
                NewHomeTabBaseFragment.HomeTabHolder holder = fragmentCallback;
                if (holder != null) {
                    tabFragment.homeTabHolder = holder;
                }
            }
            fragmentCache.add(f);
        }

        return f;
    }

    @Override
    public long getItemId(int position) {
        // Uses the default position-based ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null tab list reports no pages.
        if (tabList != null) {
            return tabList.size();
        }
        return 0;
    }
}
