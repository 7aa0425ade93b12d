package com.torrovex.push.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.app.notification.NotificationCommonAct;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notification.listener.NotificationIdManager;

/** Push notifications: a tap opens the notification hand-off page; a dismissal frees the notification's id. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickBroadcastReceiverTest {

    @Test
    public void tapOpensTheHandOffPageWithThePushExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Intent wrapped = new Intent().putExtra("gcm_key_push_id", "p1");
        new NotificationClickBroadcastReceiver().onReceive(app, new Intent().putExtra("value_intent", wrapped));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCommonAct.class.getName(), started.getComponent().getClassName());
        assertEquals("p1", started.getStringExtra("gcm_key_push_id"));
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        new NotificationClickBroadcastReceiver().onReceive(app, new Intent());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dismissalFreesTheNotificationId() {
        NotificationIdManager ids = NotificationIdManager.getInstance();
        ids.addNotification(1, "tag", 3007, "u1", "key", "title", "content");
        ArrayList<NotificationIdManager.NotificationEntry> list = ids.idMap.get(1);
        int before = list.size();

        new NotificationClearBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent().putExtra("notification_id", 3007).putExtra("gcm_key_push_id", "p1"));

        assertEquals(before - 1, ids.idMap.get(1).size());
    }
}
