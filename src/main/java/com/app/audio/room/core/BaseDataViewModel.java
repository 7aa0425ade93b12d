/*
 * Gives a plain data holder its own lifecycle and ViewModel store, so it can act as an owner for
 * ViewModels and lifecycle observers. create runs onInit and then moves the registry to CREATED;
 * destroy moves it to DESTROYED and then clears any ViewModels made through getViewModelStore.
 * Both are meant for the main thread, in that order.
 */
package com.app.audio.room.core;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class BaseDataViewModel implements ViewModelStoreOwner, LifecycleOwner {

    public ViewModelStore viewModelStoreHolder;

    /**
     * Built in the field initializer with this object as owner, so the registry exists before any
     * subclass constructor body runs.
     */
    public LifecycleHolder lifecycleHolder = new LifecycleHolder(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleHolder.registry;
    }

    /**
     * Returns owned {@link ViewModelStore}
     *
     * @return a {@code ViewModelStore}
     */
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // Created lazily on first request. clearStore empties it but keeps the same instance, so
        // later calls return that emptied store.
        if (viewModelStoreHolder == null) {
            viewModelStoreHolder = new ViewModelStore();
        }
        return viewModelStoreHolder;
    }

    /**
     * Clears the owned {@link ViewModelStore}, if one has been created.
     */
    @CallSuper
    @MainThread
    public void clearStore() {
        ViewModelStore ownStore = viewModelStoreHolder;

        if (ownStore != null) {
            ownStore.clear();
        }
    }

    /**
     * Runs {@link #onInit()}, then moves the lifecycle to CREATED.
     */
    @MainThread
    public void create() {
        // onInit runs while the lifecycle is still INITIALIZED, so observers added there receive
        // ON_CREATE.
        onInit();

        LifecycleHolder holder = this.lifecycleHolder;
        holder.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }


    @MainThread
    public void destroy() {
        LifecycleHolder holder = this.lifecycleHolder;
        // ON_DESTROY is dispatched before the store is cleared, so observers can still reach their
        // ViewModels while handling it.
        holder.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        clearStore();
    }


    @CallSuper
    @MainThread
    public void onInit() {

    }

    public static class LifecycleHolder {
        public final LifecycleRegistry registry;

        public LifecycleHolder(@NonNull LifecycleOwner lifecycleOwner) {
            this.registry = new LifecycleRegistry(lifecycleOwner);
        }
    }

}
