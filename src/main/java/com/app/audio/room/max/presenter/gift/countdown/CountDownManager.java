/*
 * Runs a once-per-second tick on the main thread for every listener in the map, and follows a
 * Lifecycle. startCountDown posts the tick at once, and each tick re-posts itself 1000 ms later
 * before calling the listeners. Ticking stops at the first tick that finds the map empty, and also
 * on pause. Resume restarts the tick, and destroy also clears the listeners. Callers add listeners
 * to the map directly, then call startCountDown.
 */
package com.app.audio.room.max.presenter.gift.countdown;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CountDownManager implements LifecycleObserver {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<String, CountDownTickListener> listeners = new HashMap<>();
    public boolean running = false;

    @MainThread
    public void startCountDown() {
        // Removing any queued tick first keeps a single chain running, so repeated calls do not
        // double the tick rate.
        handler.removeCallbacks(tickRunnable);
        if (!listeners.isEmpty()) {
            handler.post(tickRunnable);
            running = true;
        }
    }


    /**
     * 一秒钟执行一次
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            Set<Map.Entry<String, CountDownTickListener>> entries = listeners.entrySet();
            if (entries.isEmpty()) {
                running = false;
            } else {
                // The next tick is queued before any listener runs, which keeps a steady
                // one-second cadence while the map is non-empty.
                handler.postDelayed(tickRunnable, 1000);
                for (Map.Entry<String, CountDownTickListener> entry : entries) {
                    entry.getValue().onTick();
                }
            }
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        handler.removeCallbacks(tickRunnable);
        running = false;
        // Also drops any other message posted to this handler.
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        handler.removeCallbacks(tickRunnable);
        running = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startCountDown();
    }

    public interface CountDownTickListener {
        void onTick();
    }
}
