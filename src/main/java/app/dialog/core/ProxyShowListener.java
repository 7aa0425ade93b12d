/*
 * Wraps a view-created listener, which runs first. The proxy's dialog lifecycle is then started
 * and tied to the proxy's parent lifecycle while the dialog is shown. ProxyDismissListener undoes
 * these steps on dismiss.
 */
package app.dialog.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.LMDialogLifecycleOwner;
import com.app.dialog.LMDialogProxy;

public final class ProxyShowListener implements PopupDialog.OnViewCreatedListener {

    public final LMDialogProxy proxy;
    public final PopupDialog.OnViewCreatedListener listener;

    public ProxyShowListener(LMDialogProxy proxy, PopupDialog.OnViewCreatedListener listener) {
        this.proxy = proxy;
        this.listener = listener;
    }

    @Override
    public final void onViewCreated(PopupDialog dialog, View contentView) {
        LMDialogProxy dialogProxy = proxy;
        PopupDialog.OnViewCreatedListener listener = this.listener;
        // A null wrapped listener is skipped; the lifecycle steps still run.
        if (listener != null) {
            listener.onViewCreated(dialog, contentView);
        }
        // Added before dispatchCreate so the observer sees the show transition.
        // ProxyLifecycleObserver turns its ON_CREATE into onShow.
        dialogProxy.lifecycleOwner
                .getLifecycle()
                .addObserver(dialogProxy.lifecycleObserver);
        dialogProxy.lifecycleOwner.dispatchCreate();
        // follow the proxy's lifecycle while the dialog is shown
        LMDialogLifecycleOwner owner = dialogProxy.lifecycleOwner;
        Lifecycle lifecycle = dialogProxy.lifecycle;
        owner.active = true;
        owner.lifecycle = lifecycle;
        // With no parent lifecycle, the owner is marked active but is not added as an observer
        // anywhere.
        if (lifecycle != null) {
            lifecycle.addObserver(owner);
        }
    }
}
