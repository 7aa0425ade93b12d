package com.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.live.activity.SettingAct;
import com.app.live.activity.SettingActTest;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.CountryHelper;
import server.StandInApp;

/** Job K7: debug switches, opened from the About page's test switch entry. */
@RunWith(RobolectricTestRunner.class)
public class TestSwitchActTest {

    /** The server environment is read once at the app's start: the switch is kept and asks for a restart. */
    @Test
    public void showsTheApkInfoAndTheServerEnvironmentSwitchIsKeptAndAsksForARestart() throws Exception {
        StandInApp.signIn("Nick");
        SettingAct settings = SettingActTest.openSettings();
        settings.findViewById(R.id.item_about).performClick();
        AboutActivity about = StandInApp.next(settings, AboutActivity.class);
        View entry = about.findViewById(R.id.test_switch);
        assertEquals(View.GONE, entry.getVisibility());
        // ten quick taps after the first (which starts the count) show the entry
        for (int i = 0; i < 11; i++) {
            about.findViewById(R.id.debug_switch).performClick();
        }
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        TestSwitchAct act = StandInApp.next(about, TestSwitchAct.class);

        String info = act.apkInfoText.getText().toString();
        assertTrue(info, info.startsWith("installer : "));
        assertTrue(info, info.contains("\narch_bit : "));
        assertTrue(info, info.contains("\ncpu_family : "));
        assertTrue(act.networkEnvSwitch.isChecked());
        act.networkEnvSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("kill app!", ShadowToast.getTextOfLatestToast());

        entry.performClick();
        assertFalse(StandInApp.next(about, TestSwitchAct.class).networkEnvSwitch.isChecked());
    }

    /** Sending the country code the spinner already shows keeps it there. */
    @Test
    public void sendingTheSelectedCountryCodeAgainKeepsIt() throws Exception {
        StandInApp.signIn("Nick");
        TestSwitchAct act = Robolectric.buildActivity(TestSwitchAct.class).setup().get();
        for (int i = 0; i < 2; i++) {
            act.countryCodeEdit.setText("jp");
            act.findViewById(R.id.send_country_code_tv).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(6, act.countrySpinner.getSelectedItemPosition());
        assertEquals("JP", CountryHelper.getCountryCode());
    }
}
