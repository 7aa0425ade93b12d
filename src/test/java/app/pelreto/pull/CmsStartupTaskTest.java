package app.pelreto.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job M1: cloud config — the app's main process schedules the three-hourly pull from the net. */
@RunWith(RobolectricTestRunner.class)
public class CmsStartupTaskTest {

    @Test
    public void mainProcessSchedulesTheThreeHourlyPull() throws Exception {
        CmsPullManager manager = CmsPullManager.getInstance();
        // the cached config is read on the background thread, which also registers the check
        for (int i = 0; i < 100 && !manager.initialized; i++) {
            Thread.sleep(20);
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(3 * 60 * 60 * 1000L, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        assertEquals("ss_delay_task_action", shadowOf(alarm.operation).getSavedIntent().getAction());
    }
}
