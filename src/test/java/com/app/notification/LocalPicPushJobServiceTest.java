package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.pelreto.pull.CloudConfigPull;
import app.toast.BackgroundExecutor;
import server.StandInApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job J1 (local notifications): the cloud config schedules the local push, which posts a notification that opens the app's landing screen. */
@RunWith(RobolectricTestRunner.class)
public class LocalPicPushJobServiceTest {

    @Test
    public void cloudConfigSchedulesTheLocalPushWhichShowsItsTextAndItsTapOpensTheLandingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudConfigPull.change("pc_local_notification", "time", "20:30");
        CloudConfigPull.change("pc_local_notification", "content_list", "[{\"title\":\"Come back\",\"des\":\"Your friends are live\"}]");
        try {
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            StandInApp.waitFor(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm ->
                    "com.app.live.local_pic_push_receiver".equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
            localPushIsPosted(app);
        } finally {
            CloudConfigPull.change("pc_local_notification", "content_list", "");
        }
    }

    private static void localPushIsPosted(Application app) throws Exception {
        LocalPicPushJobService service = Robolectric.buildService(LocalPicPushJobService.class).create().get();
        service.onHandleWork(new Intent("com.app.live.local_pic_push_service"));
        // the notification is posted from the app's background executor
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("broadcast", posted.get(0).getChannelId());
        View shown = posted.get(0).contentView.apply(app, null);
        assertEquals("Come back", ((TextView) shown.findViewById(com.facebook.R.id.title)).getText().toString());
        assertEquals("Your friends are live", ((TextView) shown.findViewById(com.facebook.R.id.content)).getText().toString());

        posted.get(0).contentIntent.send();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationCommonAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(10001, opened.getIntExtra("noti_key_type", -1));
    }
}
