/*
 * Handles a notification tap by taking the Intent wrapped in "value_intent", pointing it at
 * NotificationCommonAct and starting it.
 */
package com.torrovex.push.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.notification.NotificationCommonAct;

public class NotificationClickBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String log = "NotificationClickBroadcastReceiver :: onReceive() params: context = [" + context + "], intent = [" + intent + "]";

        if (intent != null) {
            Intent i = intent.getParcelableExtra("value_intent");
            if (i != null) {
                // 统一交给通知中转页打开
                i.setClass(context, NotificationCommonAct.class);
                // NEW_TASK is needed because a receiver's context is not an activity; setFlags
                // replaces, not adds to, any flags the wrapped intent already carried.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        }

    }
}
