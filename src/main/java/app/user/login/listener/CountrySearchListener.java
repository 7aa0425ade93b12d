/*
 * Filters SelectCountryAct's country list as the search text changes. Empty text shows the index
 * bar and switches adapter filtering off; non-empty text hides the bar and rebuilds
 * adapter.filteredItems from adapter.items. The adapter's filtering flag then selects which list
 * it shows. The first non-empty query is tracked only once, since isFiltering is never reset here.
 */
package app.user.login.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import app.letter.message.AppUtils;
import app.login.country.CountryEntry;
import com.app.user.login.view.activity.SelectCountryAct;

/**
 * 国家选择界面的搜索监听器
 */
public class CountrySearchListener implements SearchView.OnQueryTextListener {

    public final SelectCountryAct activity;

    public CountrySearchListener(SelectCountryAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit adds nothing to the live filtering; returning true marks the event as handled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (TextUtils.isEmpty(newText)) {
            activity.indexBar.setVisibility(View.VISIBLE);
        } else {
            activity.indexBar.setVisibility(View.INVISIBLE);
            if (!activity.isFiltering) {
                activity.isFiltering = true;
                AppUtils.trackRegisteredBindMe(1, 17, 0, "");
            }
        }
        if (activity.adapter != null) {
            // Holding the lock on filteredItems keeps this rebuild from interleaving with other
            // code synchronized on the same list.
            synchronized (activity.adapter.filteredItems) {
                if (newText.isEmpty()) {
                    // On empty text filteredItems keeps its old contents; only the flag and a
                    // refresh change.
                    activity.adapter.filtering = false;
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.filteredItems.clear();
                    newText = newText.toLowerCase();
                    for (CountryEntry item : activity.adapter.items) {
                        if (item.viewType == 1) {
                            // match the initial first
                            boolean isContains = false;
                            // Matching is a case-insensitive substring test, initial first, then
                            // code; isContains stops an entry matching both from being added
                            // twice. E.g. query "IN" becomes "in" and matches any entry whose
                            // initial or code contains "in" in any case.
                            if (item.initial.toLowerCase().contains(newText)) {
                                isContains = true;
                                activity.adapter.filteredItems.add(item);
                            }
                            // then match the code
                            if (!isContains && item.code.toLowerCase().contains(newText)) {
                                activity.adapter.filteredItems.add(item);
                            }
                        }
                    }
                    activity.adapter.filtering = true;
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
        return true;
    }
}
