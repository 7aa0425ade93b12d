package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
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
import org.robolectric.shadows.ShadowLooper;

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
            PendingIntent[] due = new PendingIntent[1];
            StandInApp.waitFor(() -> (due[0] = shadowOf(alarms).getScheduledAlarms().stream().map(alarm -> alarm.operation).filter(operation ->
                    "com.app.live.local_pic_push_receiver".equals(shadowOf(operation).getSavedIntent().getAction())).findFirst().orElse(null)) != null);
            // the alarm goes off: its receiver hands the job to the system's job scheduler, which runs the service
            due[0].send();
            ShadowLooper.idleMainLooper();
            JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            assertEquals(LocalPicPushJobService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
            localPushIsPosted(app);
        } finally {
            CloudConfigPull.change("pc_local_notification", "content_list", "");
        }
    }

    @Test
    public void localPushWithoutConfiguredTextsPostsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(LocalPicPushJobService.class).create().get().onHandleWork(new Intent("com.app.live.local_pic_push_service"));
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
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
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationCommonAct.class.getName(), opened.getComponent().getClassName());
        assertEquals(10001, opened.getIntExtra("noti_key_type", -1));
    }
}
