/*
 * A Runnable that, each time it runs, asks the shared HostCheckManager instance to refresh; the
 * stored activity reference is not read by run.
 */
package app.notification.listener;

import app.hostcheck.HostCheckManager;

import com.app.notification.NotificationCommonAct;

public class NotificationRefreshTask implements Runnable {
    @Override // java.lang.Runnable
    public  void run() {
        HostCheckManager.instance.refresh();
    }

    public final NotificationCommonAct activity;
    public NotificationRefreshTask(NotificationCommonAct activity) {
        this.activity = activity;
    }
}
