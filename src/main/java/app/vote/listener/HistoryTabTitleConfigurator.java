/*
 * Supplies each history tab's text for TabLayoutMediator by indexing the fragment's tabTitles
 * array with the tab position.
 */
package app.vote.listener;

import com.app.audio.room.vote.view.VoteHistoryListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * 历史记录 TabLayout 的标题策略。
 *
 * <p>这里只负责把指定索引的 Tab 文本赋回去。</p>
 */
public final class HistoryTabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final VoteHistoryListFragment historyFragment;

    public HistoryTabTitleConfigurator(VoteHistoryListFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // tabTitles must hold an entry for every position, or this throws
        // ArrayIndexOutOfBoundsException.
        tab.setText(historyFragment.tabTitles[position]);
    }
}
