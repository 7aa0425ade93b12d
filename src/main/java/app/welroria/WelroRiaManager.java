package app.welroria;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.joyme.welroria.AbstractWelroRiaService;

import java.util.HashMap;
import java.util.Map;

/**
 * Static state: appContext must be set first; with enabled false nothing starts or binds.
 */
public final class WelroRiaManager {

    public static Context appContext;
    public static Class<? extends AbstractWelroRiaService> serviceClass;
    public static boolean enabled;
    public static int intervalMillis = 20 * 60 * 1000;
    public static final Map<Class<? extends Service>, ServiceConnection> connections = new HashMap<Class<? extends Service>, ServiceConnection>();

    public static int getIntervalMillis() {
        // Never below 15 minutes: an intervalMillis of 5 * 60 * 1000 still returns 900000.
        return Math.max(intervalMillis, 15 * 60 * 1000);
    }

    public static void bindWelroRiaService(@NonNull Class<? extends Service> serviceClass) {
        if (!enabled) {
            return;
        }

        final Intent intent = new Intent(appContext, serviceClass);
        // Started on every call, even when this class is already bound.
        startServiceSafely(intent);

        if (connections.get(serviceClass) != null) {
            return;
        }

        final ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                serviceClass.getSimpleName();
                connections.put(serviceClass, this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceClass.getSimpleName();
                connections.remove(serviceClass);
                if (!enabled) {
                    return;
                }
                // restart the service and bind again so it keeps running
                startServiceSafely(intent);
                // Rebinds with this same connection, which goes back in the map on reconnect.
                appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
            }

            @Override
            public void onBindingDied(ComponentName name) {
                serviceClass.getSimpleName();
                // A dead binding is treated as a disconnect, so it also rebinds.
                onServiceDisconnected(name);
            }
        };
        appContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);

    }

    public static void startServiceSafely(Intent intent) {
        if (!enabled) {
            return;
        }
        if (intent == null) {
            return;
        }
        try {
            appContext.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
