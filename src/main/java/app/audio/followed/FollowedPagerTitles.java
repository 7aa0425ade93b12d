/*
 * Supplies pager tab titles by reading the tab name of the fragment's tabTypes entry at the same
 * position, so every position must fall inside that list.
 */
package app.audio.followed;

import app.widget.tab.TabTitleProvider;
import com.app.audio.followed.FollowedFragment;

public final class FollowedPagerTitles implements TabTitleProvider {
    public final FollowedFragment fragment;

    @Override
    public final CharSequence getTabTitle(int position) {
        return this.fragment.tabTypes.get(position).getTabName();
    }

    public FollowedPagerTitles(FollowedFragment followedFragment) {
        this.fragment = followedFragment;
    }
}
