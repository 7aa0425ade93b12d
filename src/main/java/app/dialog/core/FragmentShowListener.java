package app.dialog.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.app.dialog.LMDialogFragment;
import com.app.dialog.LMDialogLifecycleOwner;

/**
 * Runs the wrapped show listener first. Then it starts the proxy's dialog lifecycle and ties it to
 * the fragment's lifecycle.
 */
public final class FragmentShowListener implements PopupDialog.OnViewCreatedListener {

    public final LMDialogFragment fragment;
    public final PopupDialog.OnViewCreatedListener listener;

    public FragmentShowListener(LMDialogFragment fragment, PopupDialog.OnViewCreatedListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onViewCreated(PopupDialog dialog, View contentView) {
        LMDialogFragment dialogFragment = fragment;
        PopupDialog.OnViewCreatedListener listener = this.listener;
        if (listener != null) {
            listener.onViewCreated(dialog, contentView);
        }
        // Registered before dispatchCreate, so the observer sees the show transition as it happens.
        dialogFragment.proxy.lifecycleOwner
                .getLifecycle()
                .addObserver(dialogFragment.lifecycleObserver);
        dialogFragment.proxy.lifecycleOwner.dispatchCreate();
        // follow the fragment's lifecycle while the dialog is shown
        LMDialogLifecycleOwner owner = dialogFragment.proxy.lifecycleOwner;
        Lifecycle lifecycle = dialogFragment.getLifecycle();
        owner.active = true;
        owner.lifecycle = lifecycle;
        // A fragment with no lifecycle is left unobserved, but active is still set.
        if (lifecycle != null) {
            lifecycle.addObserver(owner);
        }
    }
}
