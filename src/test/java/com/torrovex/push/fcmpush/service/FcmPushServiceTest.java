package com.torrovex.push.fcmpush.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.live.activity.VideoListActivity;
import com.app.notification.NotificationCommonAct;
import com.app.user.login.view.activity.EmailLoginActTest;
import com.nujoom.live.R;

import com.google.firebase.messaging.RemoteMessage;

import app.toast.BackgroundExecutor;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;
import server.SystemRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job J1: a push from FCM becomes a system notification whose tap goes to the click receiver. */
@RunWith(RobolectricTestRunner.class)
public class FcmPushServiceTest {

    private static void receive(FcmPushService service, String json) throws InterruptedException {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("msg", json).build());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("PushMessageThread".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        // the notification is posted from the app's background executor
        shadowOf(BackgroundExecutor.getHandler().getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }

    private static boolean reported(String action, String pushId) {
        for (Map<String, String> report : StandInApp.server().area(SystemRoutes.class).pushActions()) {
            if (action.equals(report.get("action")) && pushId.equals(report.get("pushid"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newTokenIsReportedAndASignInBindsTheDeviceToTheAccount() throws Exception {
        Accounts.Account nick = StandInApp.signIn("Nick");
        SystemRoutes system = StandInApp.server().area(SystemRoutes.class);
        FcmPushService service = Robolectric.buildService(FcmPushService.class).create().get();
        service.onNewToken("fcm-token-1");
        StandInApp.waitFor(() -> !system.pushTokens().isEmpty());
        Map<String, String> report = system.pushTokens().get(0);
        assertEquals("fcm-token-1", report.get("regid"));
        assertEquals("fcm", report.get("platform"));

        // signing in on the e-mail page binds this device (its token) to the account
        EmailLoginActTest.signInOnThePage(nick);
        StandInApp.waitFor(() -> nick.uid.equals(system.deviceAccount("fcm-token-1")));
    }

    @Test
    public void dataPushIsPostedOnceForItsPushIdAndItsReceiptAndDismissalAreReported() throws Exception {
        StandInApp.signIn("Nick");
        FcmPushService service = Robolectric.buildService(FcmPushService.class).create().get();
        String push = "{\"pushid\":\"p7\",\"action\":\"1\",\"source\":\"3\",\"channel\":\"0\","
                + "\"title\":\"Live now\",\"content\":\"Nia is live\"}";
        receive(service, push);
        receive(service, push);

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Live now", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.contentIntent);
        assertEquals("com.app.notification.NotificationClickBroadcastReceiverAction",
                shadowOf(notification.contentIntent).getSavedIntent().getAction());

        StandInApp.waitFor(() -> reported("1", "p7"));
        notification.deleteIntent.send();
        StandInApp.waitFor(() -> reported("3", "p7"));

        // a tap goes through the click receiver to the notification landing screen
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationCommonAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("p7", opened.getStringExtra("gcm_key_push_id"));
        assertEquals(1, opened.getIntExtra("gcm_key_to_page", -1));

        // job J2: the signed-in user lands on home and the open is reported
        NotificationCommonAct landing = Robolectric.buildActivity(NotificationCommonAct.class, opened).setup().get();
        Intent home = shadowOf(landing).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(landing.isFinishing());
        StandInApp.waitFor(() -> reported("2", "p7"));
    }

    /** A room push's picture is its "url" (the push reports read it so too): the notification's large icon is loaded from it. */
    @Test
    public void roomPushLoadsItsPictureFromTheStandIn() throws Exception {
        StandInApp.signIn("Nick");
        StandInApp.server().area(ProfileRoutes.class).uploads.put("live.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        FcmPushService service = Robolectric.buildService(FcmPushService.class).create().get();
        receive(service, "{\"pushid\":\"p8\",\"action\":\"2\",\"source\":\"2\",\"channel\":\"0\",\"title\":\"Nia is live\","
                + "\"content\":\"Join her room\",\"scheme\":\"app://openroom?roomid=r1\","
                + "\"url\":\"" + StandInApp.server().url() + "/upload/file/live.png\"}");
        StandInApp.waitFor(() -> StandInApp.server().wasRequested("/upload/file/live.png"));
    }

    /** A room push without its scheme names no room: it is dropped and reported, and nothing is posted. */
    @Test
    public void roomPushWithoutItsSchemeIsDroppedAndReported() throws Exception {
        StandInApp.signIn("Nick");
        FcmPushService service = Robolectric.buildService(FcmPushService.class).create().get();
        receive(service, "{\"pushid\":\"p9\",\"action\":\"2\",\"source\":\"2\",\"channel\":\"0\",\"title\":\"Nia is live\","
                + "\"content\":\"Join her room\"}");
        StandInApp.waitFor(() -> reported("6", "p9"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
