/*
 * Forwards lifecycle events to the fragment's proxy: create, resume, pause and destroy each call
 * the proxy method of the same name. A null proxy turns every event into a no-op. On create it
 * also restores saved state. The proxy gets its own saved bundle, and a BaseDialog's window view
 * gets its view hierarchy and focused view back.
 */
package app.dialog.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.app.dialog.LMDialogFragment;
import com.app.dialog.LMDialogFragmentProxy;

public final class FragmentLifecycleObserver implements LifecycleEventObserver {

    public final LMDialogFragment fragment;

    public FragmentLifecycleObserver(LMDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LMDialogFragment dialogFragment = fragment;
        switch (event) {
            case ON_CREATE: {
                LMDialogFragmentProxy proxy = dialogFragment.proxy;
                if (proxy != null) {
                    Bundle proxyState = null;
                    Bundle windowState = null;
                    // With no saved bundle both states stay null. The proxy's onCreate still runs,
                    // with null, and no view state is restored.
                    Bundle fragmentBundle = dialogFragment.savedHierarchyTag;
                    if (fragmentBundle != null) {
                        proxyState = fragmentBundle.getBundle("LMDialog:saved_dialog_proxy_state");
                        windowState = fragmentBundle.getBundle("LMDialog:saved_dialog_view_state");
                    }
                    // The proxy is created before any view state is restored, and it is created
                    // even when there is nothing to restore.
                    proxy.onCreate(proxyState);
                    PopupDialog dialog = dialogFragment.dialog;
                    // View state is restored only for a BaseDialog whose window already has a
                    // view. Any other dialog gets just the proxy call.
                    if (dialog instanceof BaseDialog) {
                        BaseDialog baseDialog = (BaseDialog) dialog;
                        if (windowState != null) {
                            Bundle hierarchyState = windowState.getBundle("LMDialog:saved_window_hierarchy_tag");
                            if (hierarchyState != null) {
                                View view = baseDialog.window.getView();
                                if (view != null) {
                                    SparseArray<Parcelable> tagState = hierarchyState
                                            .getSparseParcelableArray("saved_view_tag");
                                    if (tagState != null) {
                                        // restoreHierarchyState hands each saved entry to the view
                                        // with the matching id, so only views that have ids get
                                        // their state back.
                                        view.restoreHierarchyState(tagState);
                                    }
                                    // The focused id defaults to NO_ID when absent. Focus is
                                    // requested only when an id was saved and a view with that id
                                    // exists in the restored tree.
                                    int id = hierarchyState.getInt("saved_focused_id", View.NO_ID);
                                    if (id != View.NO_ID) {
                                        View focusedView = view.findViewById(id);
                                        if (focusedView != null) {
                                            focusedView.requestFocus();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case ON_RESUME: {
                LMDialogFragmentProxy proxy = dialogFragment.proxy;
                if (proxy != null) {
                    proxy.onResume();
                }
                break;
            }
            case ON_PAUSE: {
                LMDialogFragmentProxy proxy = dialogFragment.proxy;
                if (proxy != null) {
                    proxy.onPause();
                }
                break;
            }
            case ON_DESTROY: {
                LMDialogFragmentProxy proxy = dialogFragment.proxy;
                if (proxy != null) {
                    proxy.onDestroy();
                }
                break;
            }
            // ON_START, ON_STOP and ON_ANY are ignored.
            default:
                break;
        }
    }
}
