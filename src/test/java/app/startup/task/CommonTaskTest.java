package app.startup.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.app.live.activity.VideoListActivity;

import app.cache.task.JsonEvent;
import app.report3.BatchReportBuilder;
import app.room.bottombutton.RoomPageForTest;
import app.startup.StartupRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import server.StandInApp;
import server.SystemRoutes;

/** Job M2: analytics start in the consent phase of the start-up tasks; event batches for the stats server reach it; going to the background sends the active length and the page stays, and a room's quality report marks it. */
@RunWith(RobolectricTestRunner.class)
public class CommonTaskTest {

    @Test
    public void consentPhaseStartsAnalytics() throws Exception {
        JsonEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
        // what the app runs when the "live.user.authorize" broadcast arrives
        new StartupRunner().runTasks(RuntimeEnvironment.getApplication().getPackageName(), 2);
        // a release build sends to the production project with debugging off
        StandInApp.waitFor(() -> JsonEvent.debugMode == SensorsDataAPI.DebugMode.DEBUG_OFF);
    }

    @Test
    public void eventsForTheStatsServerGoThereInBatchesOfTwenty() throws Exception {
        StandInApp.signIn("Nick");
        for (int i = 1; i <= 20; i++) {
            // debug on, Sensors off: the server is the event's only target
            new BatchReportBuilder("nujoom_voice_match", true, false).putInt("step", i).send();
        }
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        StandInApp.waitFor(() -> system.statsEvents().size() == 20);
        assertEquals("nujoom_voice_match", system.statsEvents().get(0).getString("data_type"));
        assertEquals(20, system.statsEvents().get(19).getInt("step"));
    }

    @Test
    public void goingToTheBackgroundSendsTheActiveLengthAndTheHomePageStay() throws Exception {
        StandInApp.signIn("Nick");
        new StartupRunner().runTasks(RuntimeEnvironment.getApplication().getPackageName(), 2);
        Robolectric.buildActivity(VideoListActivity.class).setup().pause().stop();
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        StandInApp.waitFor(() -> events(system).contains("nujoom_active_length"));
        List<String> events = events(system);
        // the home page's stay (page 1) is queued before the app goes to the background and flushed with the active length
        JSONObject stay = system.sdkEvents().get(events.indexOf("nujoom_pagestay_length")).getJSONObject("properties");
        assertEquals(1, stay.getInt("page"));
        assertTrue(events.indexOf("nujoom_pagestay_length") < events.indexOf("nujoom_active_length"));
    }

    /** The room quality reports' scenes that the stand-in received, leaving the foreground (9) and coming back (10). */
    private static List<Integer> scenes(SystemRoutes system) {
        return system.sdkEvents().stream().filter(e -> e.optString("event").equals("nujoom_voice_quality"))
                .map(e -> e.optJSONObject("properties").optInt("k_scene")).filter(k -> k == 9 || k == 10).collect(Collectors.toList());
    }

    /** In a room, the room's quality report marks going to the background as leaving the foreground (9), coming back as 10. */
    @Test
    public void aRoomsQualityReportTellsBackgroundFromForeground() throws Exception {
        RoomPageForTest room = RoomPageForTest.open("u100", 0);
        try {
            new StartupRunner().runTasks(RuntimeEnvironment.getApplication().getPackageName(), 2);
            Instrumentation page = InstrumentationRegistry.getInstrumentation();
            // the second stop's active length flushes the first stop's and the start's reports
            page.callActivityOnStop(room.activity);
            page.callActivityOnStart(room.activity);
            page.callActivityOnStop(room.activity);
            SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
            StandInApp.waitFor(() -> Collections.frequency(events(system), "nujoom_active_length") == 2
                    && scenes(system).contains(9) && scenes(system).contains(10));
            // the reports may reach the stand-in in more than one flush: the first stop's 9 comes before the start's 10
            List<Integer> scenes = scenes(system);
            assertEquals(9, (int) scenes.get(0));
            assertTrue(scenes.indexOf(10) > 0);
        } finally {
            RoomPageForTest.close();
        }
    }

    private static List<String> events(SystemRoutes system) {
        List<String> names = new ArrayList<>();
        for (JSONObject event : system.sdkEvents()) {
            names.add(event.optString("event"));
        }
        return names;
    }
}
