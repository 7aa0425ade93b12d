package app.pelreto.pull;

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

    /** Fires the check and waits until the app holds section.attr = value. */
    public static void pull(String section, String attr, Object value) {
        new CheckTaskReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("ss_delay_task_action"));
        StandInApp.waitFor(() -> String.valueOf(value).equals(String.valueOf(CmsPullManager.getInstance().getValue(section, attr, null))));
    }
}
