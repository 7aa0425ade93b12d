package com.app.http.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import app.hostcheck.HostUrls;
import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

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

    @Test
    public void eachListedHostIsCheckedAgainstTheStandInAndTheLogIsUploaded() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        system.setCheckHosts(HostUrls.hosts[1], HostUrls.hosts[3]);

        HostCheckActivity act = Robolectric.buildActivity(HostCheckActivity.class).setup().get();
        TextView button = act.findViewById(R.id.btnCheck);
        StandInApp.waitFor(button::isEnabled);
        String log = ((TextView) act.findViewById(R.id.textView)).getText().toString();
        assertTrue(log, log.contains("origin: " + HostUrls.hosts[1] + ", result\uff1atrue"));
        assertTrue(log, log.contains("origin: " + HostUrls.hosts[3] + ", result\uff1atrue"));
        assertTrue(log, log.contains(act.getString(R.string.host_check_success)));
        assertTrue(StandInApp.server().wasRequested("/dns/v2/index"));

        button.performClick();
        StandInApp.waitFor(() -> !system.logUploads().isEmpty());
        String upload = new String(system.logUploads().get(0).body, "UTF-8");
        assertTrue(upload.contains("filename=\"host-check-"));
        assertTrue(upload.contains(me.uid));
    }
}
