/*
 * Holds a NotificationManagerAct reference, but its onResult body is empty, so every event and
 * payload passed to it is discarded.
 */
package app.notification.listener;

import feed.ResultCallback;

import com.app.notification.NotificationManagerAct;

public class NotificationManagerIdleListenerB implements ResultCallback {
    public final NotificationManagerAct activity;

    public NotificationManagerIdleListenerB(NotificationManagerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int ev, Object data) {
    }
}
