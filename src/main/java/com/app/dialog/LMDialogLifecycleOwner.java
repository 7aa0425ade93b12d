/*
 * Relays host lifecycle events into the dialog's own registry, but only while active is set.
 * Create and destroy go through the base class's dispatch methods; start, resume, pause and stop
 * go straight to the registry.
 */
package com.app.dialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.app.dialog.lifecycle.LMLifecycleOwner;

public class LMDialogLifecycleOwner extends LMLifecycleOwner implements LifecycleEventObserver {

    public boolean active;
    public Lifecycle lifecycle;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Events that arrive while inactive are dropped, not replayed later.
        if (!active) {
            return;
        }
        switch (event) {
            case ON_CREATE:
                dispatchCreate();
                break;

            case ON_START:
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                break;

            case ON_RESUME:
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                break;

            case ON_PAUSE:
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                break;

            case ON_STOP:
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                break;

            case ON_DESTROY:
                dispatchDestroy();
                break;

            // ON_ANY is not delivered as a concrete event here, so it is ignored.
            case ON_ANY:
                break;
        }
    }
}
