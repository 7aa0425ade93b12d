package app.dialog.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.LMDialogLifecycleOwner;
import com.app.dialog.LMDialogProxy;

/**
 * Same as FragmentShowListener but for a proxy. The dialog lifecycle follows the proxy's own
 * lifecycle field instead of a fragment's.
 */
public final class ProxyShowListener implements DialogHost.OnShowListener {

    public final LMDialogProxy proxy;
    public final DialogHost.OnShowListener listener;

    public ProxyShowListener(LMDialogProxy proxy, DialogHost.OnShowListener listener) {
        this.proxy = proxy;
        this.listener = listener;
    }

    @Override
    public final void onShow(DialogHost dialog, View contentView) {
        LMDialogProxy dialogProxy = proxy;
        DialogHost.OnShowListener listener = this.listener;
        if (listener != null) {
            listener.onShow(dialog, contentView);
        }
        // Added before performShow so the observer sees the show transition.
        // ProxyLifecycleObserver turns its ON_CREATE into onShow.
        dialogProxy.lifecycleOwner
                .getLifecycle()
                .addObserver(dialogProxy.lifecycleObserver);
        dialogProxy.lifecycleOwner.performShow();
        // follow the proxy's lifecycle while the dialog is shown
        LMDialogLifecycleOwner owner = dialogProxy.lifecycleOwner;
        Lifecycle lifecycle = dialogProxy.lifecycle;
        owner.attached = true;
        owner.parentLifecycle = lifecycle;
        if (lifecycle != null) {
            lifecycle.addObserver(owner);
        }
    }
}
