package app.pelreto.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.cms_cloud_config.receiver.DataChangeReceiver;

import app.common.helper.AppUtils;
import app.network.NetworkConfig;
import server.StandInApp;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job M1: cloud config — the app pulls /init/getcmsconfig from the stand-in, caches it and shares the change. */
@RunWith(RobolectricTestRunner.class)
public class CmsStartupTaskTest {

    @Test
    public void aChangedValueIsPulledCachedSharedAndTakesEffect() throws Exception {
        // the pull manager keeps the context of the app start that made it
        Application app = (Application) CmsPullManager.context;
        assertTrue(NetworkConfig.isHttp2Enabled());
        try {
            CloudConfigPull.change("network_http2", "http2_enabled", false);
            assertTrue(StandInApp.server().wasRequested("/init/getcmsconfig"));
            // the change is saved, then shared with the app's other processes, whose receiver marks a reload and a pull due
            Intent[] shared = new Intent[1];
            StandInApp.waitFor(() -> (shared[0] = shadowOf(app).getBroadcastIntents().stream()
                    .filter(sent -> "com.cms.loudconfig.DataChangeReceiver.datachange".equals(sent.getAction())).findFirst().orElse(null)) != null);
            new DataChangeReceiver().onReceive(app, shared[0]);
            assertEquals(-1, CmsPullManager.getInstance().params.dataChangedState);
            assertEquals(1, CmsPullManager.getInstance().params.delayTaskState);
            File cached = new File(AppUtils.getPelreToPath(app, CmsPullManager.getInstance().params.getKeyPrefix()));
            assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("http2_enabled\\\":false"));
            assertFalse(NetworkConfig.isHttp2Enabled());
        } finally {
            CloudConfigPull.change("network_http2", "http2_enabled", true);
        }
    }
}
