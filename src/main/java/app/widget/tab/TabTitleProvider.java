package app.widget.tab;

import androidx.annotation.Nullable;

/**
 * Gives a tab strip the title of the tab at each position.
 */
public interface TabTitleProvider {

    @Nullable
    CharSequence getTabTitle(int position);
}
