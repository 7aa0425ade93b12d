package app.startup.task;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.cache.task.JsonEvent;
import app.report3.BatchReportBuilder;
import app.startup.StartupRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInApp;
import server.SystemRoutes;

/** Job M2: analytics start in the consent phase of the start-up tasks; event batches for the stats server reach it. */
@RunWith(RobolectricTestRunner.class)
public class CommonTaskTest {

    @Test
    public void consentPhaseStartsAnalytics() throws Exception {
        JsonEvent.debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
        // what the app runs when the "live.user.authorize" broadcast arrives
        new StartupRunner().runTasks(RuntimeEnvironment.getApplication().getPackageName(), 2);
        for (int i = 0; i < 40 && JsonEvent.debugMode != SensorsDataAPI.DebugMode.DEBUG_OFF; i++) {
            Thread.sleep(50);
        }
        // a release build sends to the production project with debugging off
        assertEquals(SensorsDataAPI.DebugMode.DEBUG_OFF, JsonEvent.debugMode);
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
}
