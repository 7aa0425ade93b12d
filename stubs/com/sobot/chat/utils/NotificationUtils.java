// Stand-in for the Sobot customer-service SDK (no registry serves it).
package com.sobot.chat.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    public static void cancleAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
