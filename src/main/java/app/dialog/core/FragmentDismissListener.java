package app.dialog.core;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.LMDialogFragment;
import com.app.dialog.LMDialogLifecycleOwner;

/**
 * Reverses FragmentShowListener. It ends the dialog lifecycle, detaches it from the fragment, and
 * only then removes the fragment.
 */
public final class FragmentDismissListener implements BaseDialog.OnDismissListener {

    public final LMDialogFragment fragment;

    public FragmentDismissListener(LMDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(PopupDialog dialog) {
        LMDialogFragment dialogFragment = fragment;
        // The proxies' onShow is their hook for a dismissed dialog (timers cancelled, listeners
        // dropped, the "showing" flag reset), so it runs here, before onDestroy.
        dialogFragment.proxy.onShow();
        dialogFragment.proxy.lifecycleOwner.dispatchDestroy();
        // stop following the fragment's lifecycle
        LMDialogLifecycleOwner owner = dialogFragment.proxy.lifecycleOwner;
        Lifecycle parentLifecycle = owner.lifecycle;
        if (parentLifecycle != null) {
            parentLifecycle.removeObserver(owner);
        }
        owner.lifecycle = null;
        owner.active = false;
        dialogFragment.proxy.lifecycleOwner
                .getLifecycle()
                .removeObserver(dialogFragment.lifecycleObserver);
        // The dismissed owner is replaced, so the next show starts from a new lifecycle and not a
        // finished one.
        dialogFragment.proxy.lifecycleOwner = new LMDialogLifecycleOwner();
        dialogFragment.removeFragment(true);
    }
}
