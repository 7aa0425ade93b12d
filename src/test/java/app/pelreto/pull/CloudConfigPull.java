package app.pelreto.pull;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.app.cms_cloud_config.receiver.CheckTaskReceiver;

import org.robolectric.RuntimeEnvironment;

import server.StandInApp;
import server.SystemRoutes;

/** An operator's change to the stand-in's cloud config, pulled by the app's three-hourly check (as its alarm delivers it). */
public final class CloudConfigPull {
    private CloudConfigPull() {
    }

    public static void change(String section, String attr, Object value) throws Exception {
        StandInApp.server().area(SystemRoutes.class).setConfig(section, attr, value);
        pull(section, attr, value);
    }

    /** The three-hourly check's alarm, once the start-up's background task has scheduled it. */
    public static PendingIntent checkAlarm() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        PendingIntent[] due = new PendingIntent[1];
        StandInApp.waitFor(() -> (due[0] = shadowOf(alarms).getScheduledAlarms().stream().map(alarm -> alarm.operation).filter(operation ->
                "ss_delay_task_action".equals(shadowOf(operation).getSavedIntent().getAction())).findFirst().orElse(null)) != null);
        return due[0];
    }

    /** Fires the check and waits until the app holds section.attr = value. */
    public static void pull(String section, String attr, Object value) {
        new CheckTaskReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("ss_delay_task_action"));
        StandInApp.waitFor(() -> String.valueOf(value).equals(String.valueOf(CmsPullManager.getInstance().getValue(section, attr, null))));
    }
}
