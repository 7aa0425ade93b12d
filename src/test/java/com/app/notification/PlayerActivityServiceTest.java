package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** Service: the watch-live foreground service shows the host in its notification and tells its caller it started (2) and stopped (1). */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityServiceTest {

    @Test
    public void callerHearsStartAndStop() {
        final List<Integer> codes = new ArrayList<>();
        ResultReceiver callback = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        Intent intent = new Intent().putExtra("callback", callback);
        ServiceController<PlayerActivityService> controller =
                Robolectric.buildService(PlayerActivityService.class, intent).create().startCommand(0, 1);
        // No host name given: the default name is used.
        assertEquals(controller.get().getString(com.app.livesdk.R.string.live_watch_live_notification_name_def),
                controller.get().hostName);
        assertEquals(controller.get().hostName, shadowOf(controller.get()).getLastForegroundNotification()
                .extras.getString(android.app.Notification.EXTRA_TITLE));

        controller.destroy();
        ShadowLooper.idleMainLooper();

        assertEquals(2, (int) codes.get(0));
        assertEquals(1, (int) codes.get(1));
    }
}
