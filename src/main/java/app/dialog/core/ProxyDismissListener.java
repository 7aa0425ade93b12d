/*
 * On dismiss, ends the proxy's dialog lifecycle and detaches it from the proxy's parent lifecycle.
 * It then installs a fresh LMDialogLifecycleOwner for the next show.
 */
package app.dialog.core;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.LMDialogLifecycleOwner;
import com.app.dialog.LMDialogProxy;

public final class ProxyDismissListener implements BaseDialog.OnDismissListener {

    public final LMDialogProxy proxy;

    public ProxyDismissListener(LMDialogProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onDismiss(PopupDialog dialog) {
        LMDialogProxy dialogProxy = proxy;
        // Dispatched before the observer is removed, so that observer still receives the destroy
        // event.
        dialogProxy.lifecycleOwner.dispatchDestroy();
        // stop following the proxy's lifecycle
        LMDialogLifecycleOwner owner = dialogProxy.lifecycleOwner;
        Lifecycle parentLifecycle = owner.lifecycle;
        if (parentLifecycle != null) {
            parentLifecycle.removeObserver(owner);
        }
        owner.lifecycle = null;
        owner.active = false;
        dialogProxy.lifecycleOwner
                .getLifecycle()
                .removeObserver(dialogProxy.lifecycleObserver);
        // Replaced rather than reused, because this owner has already dispatched its destroy.
        dialogProxy.lifecycleOwner = new LMDialogLifecycleOwner();
    }
}
