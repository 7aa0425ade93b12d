package com.app.user.login.view.activity;

// Job: country picker (SelectCountryAct), opened from the phone sign-in screen, hands the picked country back to it;
// the number's SMS code then goes out under that country code (job A4).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nujoom.live.R;

import app.crash.PrefsHelper;
import app.login.country.CountryEntry;
import app.startup2.CountryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class SelectCountryActTest {

    @Test
    public void pickedCountryGoesBackToPhoneScreen() throws Exception {
        Intent phoneIntent = new Intent(RuntimeEnvironment.getApplication(), PhoneAct.class);
        phoneIntent.putExtra("LOGIN_PARAM_FROM", 1);
        PhoneAct phoneAct = Robolectric.buildActivity(PhoneAct.class, phoneIntent).setup().get();

        // The country-code box of the phone field opens the picker for request 2305.
        phoneAct.phoneAccPwdLayout.countryCodeLayout.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(phoneAct).getNextStartedActivityForResult();
        assertEquals(2305, forResult.requestCode);

        SelectCountryAct picker = openPicker(forResult.intent);
        assertTrue(CountryCache.countries.size() > 0);
        List<CountryEntry> rows = picker.adapter.items;
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if ("Germany".equals(rows.get(i).initial)) {
                position = i;
            }
        }
        picker.countryList.performItemClick(null, position, 0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(phoneAct).receiveResult(forResult.intent, Activity.RESULT_OK, result);

        assertEquals("49", phoneAct.phoneAccPwdLayout.getCountryCode());
        assertEquals("DE", phoneAct.phoneAccPwdLayout.getCountryName());

        // the number's SMS code goes out under the picked country code
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        phoneAct.phoneAccPwdLayout.phoneEdit.setText("15123456789");
        shadowOf(phoneAct).clearNextStartedActivities();
        phoneAct.findViewById(R.id.btn_bottom).performClick();
        StandInApp.next(phoneAct, PhoneVCodeAct.class);
        StandInApp.waitFor(() -> !StandInApp.code("4915123456789").isEmpty());
    }

    @Test
    public void searchedCountryIsPickedFromTheFilteredRows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCountryAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        SelectCountryAct picker = openPicker(intent);

        picker.searchView.setQuery("jord", false);
        assertEquals(1, picker.countryList.getAdapter().getCount());
        picker.countryList.performItemClick(null, 0, 0);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("962", result.getStringExtra("country_code_key"));
        assertEquals("JO", result.getStringExtra("country_name_key"));
    }

    private static SelectCountryAct openPicker(Intent intent) throws InterruptedException {
        SelectCountryAct picker = Robolectric.buildActivity(SelectCountryAct.class, intent).setup().get();
        // The list is read from the bundled asset off the UI thread, then shown on it.
        StandInApp.waitFor(() -> picker.adapter != null);
        return picker;
    }
}
