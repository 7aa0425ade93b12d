package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.toast.BackgroundExecutor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job J1 (local notifications): the scheduled local push posts a notification that opens the app's landing screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalPicPushJobServiceTest {

    @Test
    public void localPushIsPostedAndItsTapOpensTheLandingScreen() throws Exception {
        LocalPicPushJobService service = Robolectric.buildService(LocalPicPushJobService.class).create().get();
        service.onHandleWork(new Intent("com.app.live.local_pic_push_service"));
        // the notification is posted from the app's background executor
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("broadcast", posted.get(0).getChannelId());

        posted.get(0).contentIntent.send();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationCommonAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(10001, opened.getIntExtra("noti_key_type", -1));
    }
}
