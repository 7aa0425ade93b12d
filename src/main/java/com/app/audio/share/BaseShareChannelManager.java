/*
 * Tracks whether the observed lifecycle is alive once this object is added as a lifecycle
 * observer: isDestroyed starts true, becomes false on ON_CREATE and becomes true again on
 * ON_DESTROY.
 */
package com.app.audio.share;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BaseShareChannelManager implements LifecycleObserver {
    public boolean isDestroyed = true;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        isDestroyed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        isDestroyed = true;
    }
}
