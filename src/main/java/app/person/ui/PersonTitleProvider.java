/*
 * Answers tab-title lookups by reading the activity's tabTitles at call time, so later changes to
 * that collection are seen.
 */
package app.person.ui;

import com.app.otherpage.PersonPageActivity;

import app.widget.tab.TabTitleProvider;

/**
 * Provides tab titles from the labels stored in PersonPageActivity.
 */
public final class PersonTitleProvider implements TabTitleProvider {

    public final PersonPageActivity activity;

    public PersonTitleProvider(PersonPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getTabTitle(int position) {
        return activity.tabTitles.get(position);
    }
}
