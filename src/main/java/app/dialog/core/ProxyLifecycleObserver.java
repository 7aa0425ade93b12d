/*
 * Maps a lifecycle owner's events to proxy callbacks: ON_CREATE calls onShow and ON_DESTROY calls
 * onDismissed.
 */
package app.dialog.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.app.dialog.LMDialogProxy;

public final class ProxyLifecycleObserver implements LifecycleEventObserver {

    public final LMDialogProxy proxy;

    public ProxyLifecycleObserver(LMDialogProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LMDialogProxy dialogProxy = proxy;
        switch (event) {
            case ON_CREATE: {
                dialogProxy.onShow();
                break;
            }
            case ON_DESTROY: {
                dialogProxy.onDismissed();
                break;
            }
            // Start, resume, pause and stop events have no effect on the proxy.
            default:
                break;
        }
    }
}
