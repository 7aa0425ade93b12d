package app.startup.task;

import static org.junit.Assert.assertEquals;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.cache.task.JsonEvent;
import app.startup.StartupRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M2: analytics start in the consent phase of the start-up tasks. */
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
}
