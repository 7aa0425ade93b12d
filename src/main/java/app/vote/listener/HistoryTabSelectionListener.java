/*
 * Relays selection changes of the history TabLayout to the history fragment, which applies the
 * selected or unselected style to the tab.
 */
package app.vote.listener;

import com.app.audio.room.vote.view.VoteHistoryListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 历史记录 TabLayout 的选中样式监听器。
 *
 * <p>选中与取消选中时把样式处理转交给 Fragment。</p>
 */
public class HistoryTabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final VoteHistoryListFragment historyFragment;

    public HistoryTabSelectionListener(VoteHistoryListFragment historyFragment) {
        this.historyFragment = historyFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        historyFragment.applySelectedTabStyle(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        historyFragment.applyUnselectedTabStyle(tab);
    }

    /**
     * Reselecting a tab changes nothing, so the style set on selection stays.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
