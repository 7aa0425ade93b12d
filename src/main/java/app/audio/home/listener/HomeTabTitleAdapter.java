/*
 * Supplies each tab's title by looking up the page's tab list at the given position, so the
 * position must be within that list's size.
 */
package app.audio.home.listener;

import app.widget.tab.TabTitleProvider;
import com.app.audio.home.HomePageFra;

public final class HomeTabTitleAdapter implements TabTitleProvider {
    public final HomePageFra page;

    public HomeTabTitleAdapter(HomePageFra page) {
        this.page = page;
    }

    @Override
    public final CharSequence getTabTitle(int position) {
        return this.page.tabs.get(position).getTabName();
    }
}
