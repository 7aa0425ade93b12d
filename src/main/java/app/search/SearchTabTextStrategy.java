/*
 * Labels each tab by position from the activity's tabTitles array when TabLayoutMediator
 * configures it.
 */
package app.search;

import com.app.search.SearchAct;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class SearchTabTextStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final SearchAct act;

    public SearchTabTextStrategy(SearchAct searchAct) {
        this.act = searchAct;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // tabTitles needs an entry for every tab position, or the indexing throws.
        tab.setText(this.act.tabTitles[i]);
    }
}
