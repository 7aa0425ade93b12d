/*
 * Broadcast receiver that cancels every notification the app has posted whenever a package added,
 * removed, changed or replaced broadcast arrives, including the broadcast for this app's own
 * replacement.
 */
package com.app.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.util.LogHelper;

public class LMPackageReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "onReceive() context = [" + context + "], intent = [" + intent + "]";
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Any other action, including a null one, is ignored.
        if(TextUtils.equals(Intent.ACTION_PACKAGE_REPLACED, action)
                || TextUtils.equals(Intent.ACTION_PACKAGE_REMOVED, action)
                || TextUtils.equals(Intent.ACTION_PACKAGE_CHANGED, action)
                || TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, action)
                || TextUtils.equals(Intent.ACTION_MY_PACKAGE_REPLACED, action)){
            // The notification service is taken from the application instance rather than from the
            // receiver's context.
            NotificationManager notificationManager = (NotificationManager) BloodEyeApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null){
                // A failing cancel is only printed, so onReceive never throws.
                try {
                    notificationManager.cancelAll();
                    LogHelper.d("LMPackageChangeReceiver", "cancelAll");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
