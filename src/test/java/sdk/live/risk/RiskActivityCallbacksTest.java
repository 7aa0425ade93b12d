package sdk.live.risk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.live.activity.SplashActivity;
import com.app.live.activity.SettingAct;
import com.app.otherpage.PersonPageActivity;

import app.pelreto.pull.CloudConfigPull;
import app.risk.TongdunManager;

import java.net.URI;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Job M3: risk reports (Tongdun fingerprint refreshed on activity start when the config opens it, the public address
 *  looked up at the splash start and reported) and the risk status's toast. */
@RunWith(RobolectricTestRunner.class)
public class RiskActivityCallbacksTest {

    @Test
    public void startedActivityRefreshesFingerprintOnlyWhenConfigOpensIt() throws Exception {
        TongdunManager.lastInitTime = 0;
        // a start decides at once (onActivityStarted): an init would be under way or done
        Robolectric.buildActivity(SettingAct.class).setup();
        assertFalse(TongdunManager.initializing);
        assertEquals(0, TongdunManager.lastInitTime);

        CloudConfigPull.change("tongdunv3", "open", 1);
        Robolectric.buildActivity(SettingAct.class).setup();
        StandInApp.waitFor(() -> TongdunManager.lastInitTime > 0);
        assertFalse(TongdunManager.initializing);
    }

    @Test
    public void splashStartLooksUpThePublicAddressThroughTheSettingAndReportsIt() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        StandInApp.waitFor(() -> !system.ipReports().isEmpty());
        Map<String, String> report = system.ipReports().get(0);
        String address = URI.create(StandInApp.server().url()).getHost();
        assertEquals(me.uid, report.get("uid"));
        assertEquals(address, report.get("cip"));
        assertEquals(address, report.get("cip2"));
        assertTrue(StandInApp.server().wasRequested("/json"));
        assertTrue(StandInApp.server().wasRequested("/"));
    }

    @Test
    public void aRiskStatusFromTheStandInShowsTheRiskToast() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        me.extra.put(Accounts.RISK, 50800);
        // any of the account's requests, here her own profile page's
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PersonPageActivity.start(1, caller, me.uid);
        Robolectric.buildActivity(PersonPageActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        StandInApp.waitFor(() -> ShadowToast.showedToast("Risk freeze(50800)"));
    }
}
