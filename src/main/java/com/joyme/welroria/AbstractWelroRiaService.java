package com.joyme.welroria;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Base of the app's background service: the Service callbacks are handed to the hooks subclasses
 * fill in. A start command runs onPreStartCommand, onStartCommandResult and onPostStartCommand in
 * that order; a TRUE result asks the system to restart the service (START_STICKY).
 */
public abstract class AbstractWelroRiaService extends Service {

    public abstract Boolean onStartCommandResult(Intent intent, int flags, int startId);

    public abstract void onRebindIntent(Intent intent);

    @Nullable
    public abstract IBinder onBindIntent(Intent intent, Void arg);

    public abstract void onPreStartCommand(Intent intent, int flags, int startId);

    public abstract void onPostStartCommand(Intent intent, int flags, int startId);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onPreStartCommand(intent, flags, startId);
        Boolean sticky = onStartCommandResult(intent, flags, startId);
        onPostStartCommand(intent, flags, startId);
        return Boolean.TRUE.equals(sticky) ? START_STICKY : START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return onBindIntent(intent, null);
    }

    @Override
    public void onRebind(Intent intent) {
        onRebindIntent(intent);
    }
}
