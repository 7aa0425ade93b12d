/*
 * Callback contract with a countdown notification and a result carrying a PayLifecycleListener.
 */
package app.gartevia;

import androidx.annotation.NonNull;

import app.callback.PayLifecycleListener;

public interface GarteViaListener {
    void onCountdown(int i, long j);

    void onResult(@NonNull PayLifecycleListener payLifecycleListener);
}
