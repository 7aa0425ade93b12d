/*
 * Runs as a foreground service whose notification is titled with the host name from the start
 * intent, or a default string when none is given. A ResultReceiver taken from the same intent is
 * sent code 2 once the service is in the foreground and code 1 when it is destroyed, so the caller
 * can follow its lifetime. Binding is not supported.
 */
package com.app.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.app.livesdk.R;

import app.context.AppContext;
import android.text.TextUtils;

public class PlayerActivityService extends Service {



    public String hostName;
    public ResultReceiver callback;


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.send(1, null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            // Each start replaces the stored receiver and host name, so the latest intent wins; a
            // null intent keeps the previous values.
            callback = intent.getParcelableExtra("callback");
            hostName = intent.getStringExtra("intent_host_name");
            if (TextUtils.isEmpty(hostName)) {
                hostName = AppContext.application.getString(R.string.live_watch_live_notification_name_def);
            }
        }
        // The foreground notification names the host being watched.
        startForeground(1, new NotificationCompat.Builder(this, "broadcast")
                .setSmallIcon(R.drawable.notification_logo).setContentTitle(hostName).build());
        if (callback != null) {
            callback.send(2, null);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
