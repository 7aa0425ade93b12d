package app.pelreto.pull;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.cms_cloud_config.receiver.CheckTaskReceiver;

import app.common.helper.AppUtils;
import app.network.NetworkConfig;
import server.StandInApp;
import server.SystemRoutes;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M1: cloud config — the app pulls /init/getcmsconfig from the stand-in, caches it and shares the change. */
@RunWith(RobolectricTestRunner.class)
public class CmsStartupTaskTest {

    /** The three-hourly check, as its alarm delivers it; waits until the app holds http2_enabled = value. */
    static void pullHttp2(boolean value) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInApp.server().area(SystemRoutes.class).setConfig("network_http2", "http2_enabled", value);
        new CheckTaskReceiver().onReceive(app, new Intent("ss_delay_task_action"));
        StandInApp.waitFor(() -> NetworkConfig.isHttp2Enabled() == value);
    }

    @Test
    public void aChangedValueIsPulledCachedSharedAndTakesEffect() throws Exception {
        // the pull manager keeps the context of the app start that made it
        Application app = (Application) CmsPullManager.context;
        assertTrue(NetworkConfig.isHttp2Enabled());
        try {
            pullHttp2(false);
            assertTrue(StandInApp.server().wasRequested("/init/getcmsconfig"));
            // the change is saved, then shared with the app's other processes
            StandInApp.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(sent -> "com.cms.loudconfig.DataChangeReceiver.datachange".equals(sent.getAction())));
            File cached = new File(AppUtils.getPelreToPath(app, CmsPullManager.getInstance().params.getKeyPrefix()));
            assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("http2_enabled\\\":false"));
            assertFalse(NetworkConfig.isHttp2Enabled());
        } finally {
            pullHttp2(true);
        }
    }
}
