/*
 * Applies the country picked in the spinner. It reads the Country at that position from the
 * activity's adapter and stores it and its code on the activity. It then passes the code to
 * AppUtils.setCountryCode and refreshes the prefix field from CountryHelper.getCountryNumber().
 */
package app.test.debug;

import android.view.View;
import android.widget.AdapterView;

import com.app.user.TestSwitchAct;

import app.common.helper.AppUtils;
import app.core.CountryHelper;

public class RoomSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TestSwitchAct activity;

    public RoomSpinnerListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TestSwitchAct.Country selectedCountry = activity.countryAdapter.countries.get(position);
        // A null entry leaves every country setting unchanged.
        if (selectedCountry != null) {
            activity.selectedCountry = selectedCountry;
            activity.countryAdapter.findCountryIndex(selectedCountry.code);
            activity.countryCode = activity.selectedCountry.code;
            AppUtils.setCountryCode(activity.countryCode);

            // The prefix field may be null; the number is read only after the new code was set
            // above.
            if (activity.countryPrefixEdit != null) {
                activity.countryPrefixEdit.setText(CountryHelper.getCountryNumber() + "");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
