package com.app.http.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job K7: network diagnosis, started without a network (no check request leaves the device). */
@RunWith(RobolectricTestRunner.class)
public class HostCheckActivityTest {

    @Test
    public void withoutANetworkTheLogSaysSoAndNoCheckRuns() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        HostCheckActivity act = Robolectric.buildActivity(HostCheckActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        String log = ((TextView) act.findViewById(R.id.textView)).getText().toString();
        assertTrue(log, log.startsWith(act.getString(R.string.host_check_check_start) + "\n"));
        assertTrue(log, log.contains("Network unavailable!!!"));
        TextView button = act.findViewById(R.id.btnCheck);
        assertFalse(button.isEnabled());
    }
}
