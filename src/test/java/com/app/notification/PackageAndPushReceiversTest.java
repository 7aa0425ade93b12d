package com.app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.app.livesdk.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Receivers M: a package change clears the app's notifications; the local picture push alarm enqueues its job. */
@RunWith(RobolectricTestRunner.class)
public class PackageAndPushReceiversTest {

    @Test
    public void packageReplacedClearsPostedNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(7, new NotificationCompat.Builder(app, "broadcast").setSmallIcon(R.drawable.notification_logo).build());
        assertEquals(1, shadowOf(nm).size());

        // the system announces the app's update to the receiver the manifest registers
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        ShadowLooper.idleMainLooper();

        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void localPicPushActionEnqueuesTheJob() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        new LocalPicPushReceiver().onReceive(app, new Intent("other.action"));
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        new LocalPicPushReceiver().onReceive(app, new Intent("com.app.live.local_pic_push_receiver"));

        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(10112 + LocalPicPushJobService.DEFAULT_ID, jobs.get(0).getId());
    }
}
