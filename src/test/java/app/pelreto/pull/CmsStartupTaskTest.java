package app.pelreto.pull;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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
            // the change is saved, then shared with the app's other processes
            StandInApp.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(sent -> "com.cms.loudconfig.DataChangeReceiver.datachange".equals(sent.getAction())));
            File cached = new File(AppUtils.getPelreToPath(app, CmsPullManager.getInstance().params.getKeyPrefix()));
            assertTrue(new String(Files.readAllBytes(cached.toPath()), "UTF-8").contains("http2_enabled\\\":false"));
            assertFalse(NetworkConfig.isHttp2Enabled());
        } finally {
            CloudConfigPull.change("network_http2", "http2_enabled", true);
        }
    }
}
