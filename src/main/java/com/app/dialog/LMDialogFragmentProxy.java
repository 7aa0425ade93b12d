/*
 * Base class for dialogs hosted in an LMDialogFragment. Subclasses build the PopupDialog in
 * createDialog and get main-thread callbacks. This class forwards show, dismiss, cancel and data
 * access to the fragment and its dialog. Building a proxy also builds its fragment and stores the
 * subclass name in the fragment's arguments, so the fragment can recreate the proxy. The lifecycle
 * comes from the proxy's own LMDialogLifecycleOwner; ViewModels use the fragment's store.
 */
package com.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.dialog.core.PopupDialog;
import app.dialog.core.DialogMarker;

public abstract class LMDialogFragmentProxy implements DialogInterface, LifecycleOwner, ViewModelStoreOwner {
    public Context context;

    public LMDialogFragment fragment;

    /**
     * Its active flag gates lifecycle event relaying and the fragment's state saving.
     */
    public LMDialogLifecycleOwner lifecycleOwner = new LMDialogLifecycleOwner();

    public LMDialogFragmentProxy() {
        String className = getClass().getName();
        // The fragment is built first because its constructor creates the arguments bundle that
        // the name is written into.
        this.fragment = new LMDialogFragment(this);
        fragment.dialogArguments.putString("LMDialog:saved_argument_proxy_classname", className);
    }

    public <T extends View> T findView(@IdRes int id) {
        return fragment.getView() != null ? fragment.getView().findViewById(id) : null;
    }

    /**
     * Null until setData has stored a bundle. The data lives in the fragment's arguments, so it
     * stays with them across recreation.
     */
    public Bundle getData() {
        return fragment.dialogArguments.getBundle("LMDialog:saved_argument_data");
    }

    public FragmentManager getChildFragmentManager() {
        return fragment != null ? fragment.getChildFragmentManager() : null;
    }

    public DialogMarker getWindowOwner() {
        // 返回宿主窗口
        if (fragment.dialog != null) {
            return fragment.dialog.getHost();
        }
        return null;
    }

    public boolean isShowing() {
        return fragment.dialog != null && fragment.dialog.isShow();
    }

    @Override
    public void cancel() {
        if (fragment.dialog != null) {
            fragment.dialog.cancel();
        }
    }

    public void setData(Bundle data) {
        fragment.dialogArguments.putBundle("LMDialog:saved_argument_data", data);
    }

    @Override
    public void dismiss() {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }

    /**
     * Adds the fragment to the manager, or restarts it if already added.
     */
    public void show2(FragmentManager manager, String tag) {
        // A null or destroyed manager is ignored. The commit allows state loss, so a show after
        // the host has saved its state does not throw.
        if (manager == null) return;
        if (manager.isDestroyed()) {
            return;
        }
        if (fragment.isAdded()) {
            fragment.onStart();
        } else {
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
    }

    /**
     * The same as show2.
     */
    public void showDialog(FragmentManager manager, String tag) {
        show2(manager, tag);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleOwner.getLifecycle();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // ViewModels are scoped to the fragment, not to the proxy's lifecycle owner.
        return fragment.getViewModelStore();
    }

    /**
     * Create a dialog.
     *
     * @return Dialog
     */
    public abstract PopupDialog createDialog(Context context);

    @MainThread
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Runs once the dialog has been dismissed (FragmentDismissListener), before onDestroy.
     */
    @MainThread
    public void onShow() {
    }

    @MainThread
    public void onDestroy() {
    }

    @MainThread
    public void onResume() {
    }

    @MainThread
    public void onPause() {
    }

    @MainThread
    public void onSaveState(@NonNull Bundle outState) {
    }

    @MainThread
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
