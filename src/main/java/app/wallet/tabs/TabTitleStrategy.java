/*
 * Titles each tab from the activity's tabTitles array by position, for use with a
 * TabLayoutMediator.
 */
package app.wallet.tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torrovex.wallet.WalletAct;

public final class TabTitleStrategy
        implements TabLayoutMediator.TabConfigurationStrategy {
    public final WalletAct activity;

    public TabTitleStrategy(WalletAct activity) {
        this.activity = activity;
    }

    // Sets each tab's title.
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // tabTitles needs at least as many entries as there are pages.
        tab.setText(activity.tabTitles[position]);
    }
}
