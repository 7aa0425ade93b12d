/*
 * Observer that detaches itself once its owner's lifecycle is DESTROYED. It then removes a null
 * entry from the shared ActivityStack callbacks collection if one is present. The event argument
 * is ignored, and only the current state decides.
 */
package com.app.dialog.watcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.activity.ActivityStack;

public class ActivityCallbackCleanupObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        Lifecycle.State currentState = owner.getLifecycle().getCurrentState();
        if (currentState == Lifecycle.State.DESTROYED) {
            owner.getLifecycle().removeObserver(this);
            if (ActivityStack.StackHolder.instance.callbacks.contains(null))
                ActivityStack.StackHolder.instance.callbacks.remove(null);
        }
    }

}
