/*
 * Lists the home page tabs: each call returns a new list holding the popular tab followed by the
 * followed tab, in that order.
 */
package app.homepage.tabs;

import com.app.homepage.AbstractHomePage;

import java.util.ArrayList;
import java.util.List;

public class HomeTabsPage extends AbstractHomePage {
    public List<HomeTab> getTabs() {
        List<HomeTab> homeTabs = new ArrayList<>();
        homeTabs.add(AbstractHomePage.TabType.TAB_POPULAR);
        homeTabs.add(AbstractHomePage.TabType.TAB_FOLLOWED);
        return homeTabs;
    }
}
