/*
 * Supplies each tab's title by reading the detail activity's tabTitles at the tab index, so that
 * list must hold one entry per tab.
 */
package app.live.moments.listener;

import app.widget.tab.TabTitleProvider;

import com.app.moments.activity.MomentDetaileActivity;

public final class MomentTabTitleProvider implements TabTitleProvider {
    public final MomentDetaileActivity activity;

    public MomentTabTitleProvider(MomentDetaileActivity momentDetaileActivity) {
        this.activity = momentDetaileActivity;
    }

    @Override
    public final CharSequence getTabTitle(int i) {
        return this.activity.tabTitles.get(i);
    }
}
