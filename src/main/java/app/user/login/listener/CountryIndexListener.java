/*
 * Scrolls the country list to the entry that matches a letter tapped on the index bar. It does
 * this by binary-searching the adapter's items with a probe entry that carries only that letter.
 */
package app.user.login.listener;

import com.app.letter.view.ui.IndexBar;
import com.app.user.login.view.activity.SelectCountryAct;

import java.util.Collections;

import app.login.country.CountryComparator;
import app.login.country.CountryEntry;
import app.login.country.CountryListAdapter;

public final class CountryIndexListener implements IndexBar.OnIndexChangedListener {

	public final SelectCountryAct activity;

	public CountryIndexListener(SelectCountryAct activity) {
		this.activity = activity;
	}
	@Override
	public final void onIndexChanged(String indexLetter, boolean triggeredByDrag) {
		CountryListAdapter adapter = activity.adapter;
		// binarySearch needs adapter.items sorted by this same comparator. The probe has 0 and
		// empty strings in every field except the letter.
		int index = Collections.binarySearch(adapter.items, new CountryEntry(0, indexLetter, "", "", ""),
				new CountryComparator(adapter));
		activity.countryList.setSelection(index);
	}
}
