/*
 * LifecycleOwner whose state is moved by hand. Callers fire dispatchCreate and then
 * dispatchDestroy, and observers added through getLifecycle see those events. The public registry
 * is built in the constructor and bound to this owner, so it is never null afterwards.
 */
package com.app.dialog.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LMLifecycleOwner implements LifecycleOwner {

    public LifecycleRegistry lifecycleRegistry;

    public LMLifecycleOwner() {
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    public void dispatchCreate() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public void dispatchDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

}
