/*
 * Gives each tab that TabLayoutMediator creates the fragment's title at the same index.
 */
package app.vote.configure.callback;

import com.app.audio.room.vote.configuration.view.ConfigureTypeFra;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final ConfigureTypeFra fragment;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes tabTitles directly, so the array needs one entry per page or this
        // throws ArrayIndexOutOfBoundsException.
        tab.setText(fragment.tabTitles[position]);
    }

    public TabTitleBinder(ConfigureTypeFra fragment) {
        this.fragment = fragment;
    }
}
