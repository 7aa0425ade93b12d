/*
 * Defines the home page tabs as an enum. Each tab maps a number string "1" to "5" to a label and a
 * Fragment class, and lookups work by number or by ordinal. The labels are resolved from string
 * resources through AppContext when the enum initialises, so the application context must be ready
 * before TabType first loads. indexOfTab finds a tab's position in a supplied list, or in this
 * page's own tabs when it must be a HomeTabsPage.
 */
package com.app.homepage;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.app.audio.followed.FollowedFragment;
import com.app.audio.followed.collection.CollectionFragment;
import com.app.audio.followed.recent.RecentFragment;
import com.app.audio.joined.JoinedFragment;
import com.app.audio.recommend.HomeHotFragment;
import com.app.user.EmptyFragment;

import app.main.homepage.HomePage;
import app.main.homepage.HomePageHolder;
import app.homepage.tabs.HomeTab;
import app.homepage.tabs.HomeTabsPage;

import app.context.AppContext;

import java.util.List;
import java.util.Objects;

public abstract class AbstractHomePage implements HomePage {

    public static enum TabType implements HomeTab {
        TAB_POPULAR("1", getStringRes(R.string.audio_hot), HomeHotFragment.class),
        TAB_JOINED("2", getStringRes(R.string.audio_joined), JoinedFragment.class),
        TAB_FOLLOWED("3", getStringRes(R.string.audio_followed), FollowedFragment.class),
        TAB_FOLLOW_SUB_COLLECTION("4", getStringRes(R.string.audio_follow_followed), CollectionFragment.class),
        TAB_FOLLOW_SUB_RECENT("5", getStringRes(R.string.audio_followed_recent), RecentFragment.class);

        private final String mTabNumber;
        private final String mTabName;
        private final Class<? extends Fragment> mFragment;

        TabType(String pTabNumber, String mFeedTabName, Class<? extends Fragment> pFragment) {
            this.mTabNumber = pTabNumber;
            this.mTabName = mFeedTabName;
            this.mFragment = pFragment;
        }


        /**
         * Builds a new instance through the fragment's no-argument constructor on every call. An
         * unknown number or a failed instantiation returns an EmptyFragment instead of null.
         */
        public static Fragment getFragment(String pTabNumber) {
            TabType tabType = getTabType(pTabNumber);
            if (tabType != null) {
                try {
                    return tabType.mFragment.newInstance();
                } catch (IllegalAccessException e) {
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
            return new EmptyFragment();
        }

        /**
         * Returns the label fixed when the enum loaded, or "" for an unknown number.
         */
        public static String getString(String mFeedTabNumber) {
            TabType tabType = getTabType(mFeedTabNumber);
            if (tabType != null) {
                return tabType.mTabName;
            }
            return "";
        }

        /**
         * Linear scan in declaration order; equals is called on the stored number, so a null
         * argument simply returns null.
         */
        public static TabType getTabType(String mFeedTabNumber) {
            TabType[] types = values();
            for (TabType type : types) {
                if (type.getTabNumber().equals(mFeedTabNumber)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Looks up by ordinal, so 0 is TAB_POPULAR and 4 is TAB_FOLLOW_SUB_RECENT; out-of-range
         * indexes give null.
         */
        public static TabType getTabType(int mFeedTabIndex) {
            if (mFeedTabIndex >= 0 && mFeedTabIndex < values().length) {
                return values()[mFeedTabIndex];
            }
            return null;
        }

        /**
         * The holder's page must be a HomeTabsPage: another type fails the cast, and null passes
         * the cast but fails requireNonNull. The label itself comes from this tab's own number.
         */
        @Override
        public String getTabName() {
            HomePage homePage = HomePageHolder.getInstance().homePage;
            String tabNumber = this.mTabNumber;
            Objects.requireNonNull((HomeTabsPage) homePage);
            return getString(tabNumber);
        }

        @Override
        public String getTabNumber() {
            return mTabNumber;
        }
    }

    public static String getStringRes(int titleId) {
        return AppContext.getContext().getString(titleId);
    }

    /**
     * @param tabType 匹配的类型
     * @return 指定类型标签的位置，未找到时返回 0
     */
    public int indexOfTab(List<HomeTab> tabs, TabType tabType) {
        // A null list means this page's own tabs, so the instance must then be a HomeTabsPage.
        if (tabs == null) {
            tabs = ((HomeTabsPage) this).getTabs();
        }
        int index = 0;
        String number = tabType.getTabNumber();
        // Matching is null-safe through TextUtils.equals, and the first match wins if numbers
        // repeat.
        for (int i = 0; i < tabs.size(); i++) {
            if (TextUtils.equals(number, tabs.get(i).getTabNumber())) {
                return i;
            }
        }
        return index;
    }
}
