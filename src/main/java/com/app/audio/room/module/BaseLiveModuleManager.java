/*
 * Holds room modules keyed by ModuleType and relays AndroidX lifecycle events to them. Once added
 * to a lifecycle as an observer, it calls the matching onCreate, onResume, onPause or onDestroy on
 * every presenter in the modules map, in the map's insertion order.
 */
package com.app.audio.room.module;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.room.view.PresenterLifecycle;
import app.room.view.RoomView;

import java.util.LinkedHashMap;

public abstract class BaseLiveModuleManager implements IModuleManager {
    private final LinkedHashMap<ModuleType, PresenterLifecycle<? super RoomView>> udModule = new LinkedHashMap<>();
    /**
     * Public and mutable, so subclasses or callers fill it. LinkedHashMap keeps insertion order,
     * and that order is the order in which modules receive lifecycle events. A null value throws
     * NullPointerException in the loops below.
     */
    public final LinkedHashMap<ModuleType, PresenterLifecycle<? super RoomView>> modules = new LinkedHashMap<>();

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        for (ModuleType type : modules.keySet()) {
            modules.get(type).onCreate();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        for (ModuleType type : modules.keySet()) {
            modules.get(type).onResume();
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        for (ModuleType type : modules.keySet()) {
            modules.get(type).onPause();
        }
    }

    @CallSuper
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        for (ModuleType type : modules.keySet()) {
            modules.get(type).onDestroy();
        }
    }
}
