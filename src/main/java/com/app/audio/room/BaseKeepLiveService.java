/*
 * An abstract lifecycle-aware service base that cannot be bound and logs when it starts and when
 * it is destroyed. Subclasses must call super in onStartCommand, and the service stops itself
 * through stopKeepLive when the app's task is removed from recents.
 */
package com.app.audio.room;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import app.common.helper.AppUtils;

public abstract class BaseKeepLiveService extends LifecycleService {
    public String channelId = "keep_live_id";
    public String channelName = "keep_live_name";
    public Notification notification;

    public interface KeepLiveCallback {
    }

    /**
     * Becomes true once stopKeepLive has asked the service to stop.
     */
    public boolean stopRequested = false;

    public final void stopKeepLive(){
        this.stopSelf();
        this.stopRequested = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        AppUtils.logRoomCall("AudioForegroundService","onBind",true);
        // Binding always fails: the exception is thrown after logging, so clients must start this
        // service, not bind to it.
        throw new RuntimeException("not support");
    }

    @CallSuper
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        AppUtils.logRoomCall("AudioForegroundService","onStartCommand",true);
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until something starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopKeepLive();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.logRoomCall("AudioForegroundService","onDestroy",true);
    }
}
