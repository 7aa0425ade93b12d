package app.toast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Broadcast PendingIntents for notifications and alarms, updating an existing one with the same
 * request code and immutable where the platform supports it.
 */
public class PendingIntentUtils {

    public static final int defaultFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            : PendingIntent.FLAG_UPDATE_CURRENT;

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent) {
        return PendingIntent.getBroadcast(context, requestCode, intent, defaultFlag);
    }

    public static PendingIntent obtainPendingIntent(Context context, int requestCode, Intent intent) {
        return getBroadcast(context, requestCode, intent);
    }

    public static PendingIntent createPendingIntent(Context context, int requestCode, Intent intent) {
        return getBroadcast(context, requestCode, intent);
    }

    public static PendingIntent createBroadcast(Context context, int requestCode, Intent intent) {
        return getBroadcast(context, requestCode, intent);
    }
}
