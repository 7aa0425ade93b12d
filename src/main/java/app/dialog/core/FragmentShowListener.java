package app.dialog.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.LMDialogFragment;
import com.app.dialog.LMDialogLifecycleOwner;

/**
 * Runs the wrapped show listener first. Then it starts the proxy's dialog lifecycle and ties it to
 * the fragment's lifecycle.
 */
public final class FragmentShowListener implements DialogHost.OnShowListener {

    public final LMDialogFragment fragment;
    public final DialogHost.OnShowListener listener;

    public FragmentShowListener(LMDialogFragment fragment, DialogHost.OnShowListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onShow(DialogHost dialog, View contentView) {
        LMDialogFragment dialogFragment = fragment;
        DialogHost.OnShowListener listener = this.listener;
        if (listener != null) {
            listener.onShow(dialog, contentView);
        }
        // Registered before performShow, so the observer sees the show transition as it happens.
        dialogFragment.proxy.lifecycleOwner
                .getLifecycle()
                .addObserver(dialogFragment.lifecycleObserver);
        dialogFragment.proxy.lifecycleOwner.performShow();
        // follow the fragment's lifecycle while the dialog is shown
        LMDialogLifecycleOwner owner = dialogFragment.proxy.lifecycleOwner;
        Lifecycle lifecycle = dialogFragment.getLifecycle();
        owner.attached = true;
        owner.parentLifecycle = lifecycle;
        // A fragment with no lifecycle is left unobserved, but attached is still set.
        if (lifecycle != null) {
            lifecycle.addObserver(owner);
        }
    }
}
