/*
 * Base for dialogs shown without a fragment. The constructor needs an enabled DialogManager and
 * takes the lifecycle of the owner found for the context. show asks the subclass for a PopupDialog
 * only when none exists and wires proxy show and close listeners into it. onDismissed drops the
 * dialog, so the next show builds a fresh one.
 */
package com.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.core.BaseDialog;
import app.dialog.core.DialogManager;
import app.dialog.core.PopupDialog;
import app.dialog.core.ProxyDismissListener;
import app.dialog.core.ProxyLifecycleObserver;
import app.dialog.core.ProxyShowListener;

public abstract class LMDialogProxy implements DialogInterface, LifecycleOwner {
    public Context context;

    public PopupDialog dialog;
    public View contentView;

    public Lifecycle lifecycle;

    public LMDialogLifecycleOwner lifecycleOwner;
    public LifecycleEventObserver lifecycleObserver;

    public LMDialogProxy(Context context) {
        if (!DialogManager.InstanceHolder.INSTANCE.enabled) {
            throw new IllegalStateException("LMDialogManager is not initialized");
        }

        this.lifecycleObserver = new ProxyLifecycleObserver(this);
        this.lifecycleOwner = new LMDialogLifecycleOwner();
        // findOwner may return null, which leaves lifecycle unset. getLifecycle still works
        // because it reads lifecycleOwner.
        LifecycleOwner owner = DialogManager.InstanceHolder.INSTANCE.findOwner(context);
        if (owner != null) {
            this.lifecycle = owner.getLifecycle();
        }
        this.context = context;
    }

    /**
     * Returns null until show has captured contentView.
     */
    public <T extends View> T findView(@IdRes int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShow();
    }

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @MainThread
    public void onDismissed() {
        dialog = null;
    }

    public void show() {
        // The dialog is built and wired once, and later shows reuse it until onDismissed clears
        // it. If createDialog returns null, nothing is shown.
        if (dialog == null) {
            dialog = createDialog(context);
            if (dialog != null) {
                contentView = ((BaseDialog) dialog).window.getView();
                BaseDialog baseDialog = (BaseDialog) dialog;
                // The show listener wraps the existing createListener, while the close listener
                // replaces the old one.
                baseDialog.createListener = new ProxyShowListener(this, baseDialog.createListener);
                baseDialog.closeListener = new ProxyDismissListener(this);
            }
        }

        if (dialog != null) {
            dialog.show();
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleOwner.getLifecycle();
    }

    public abstract PopupDialog createDialog(Context context);

    @MainThread
    public void onShow() {
    }
}
