/*
 * Base dialog fragment that gives subclasses a main-thread handler, a lifecycle check before
 * touching the UI, a dialog built from the fragment's theme, and short toast helpers.
 */
package com.app.live.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.view.RTLDialogFragment;

import app.ui.dialog.MemoryDialog;
import app.toast.ToastUtils;

public class BaseDialogFra extends RTLDialogFragment {

    public Handler mBaseHandler = new Handler(Looper.getMainLooper());
    public View mRootView;

    public boolean isActivityAlive() {
        Activity ac = getActivity();
        // Returns false when the fragment is detached or its activity is finishing or destroyed,
        // so callbacks can stop before using views.
        if (ac == null || !isAdded() || ac.isFinishing() || ac.isDestroyed()) {
            return false;
        }
        return true;
    }

    public boolean isShowing() {
        final Dialog dialog = this.getDialog();
        return dialog != null && dialog.isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes the fragment's theme, so subclasses can style the dialog through the standard
        // getTheme override.
        return new MemoryDialog(getActivity(), getTheme());
    }

    public void showToast(int msgRes) {
        ToastUtils.showResToast(getContext(), msgRes, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg) {
        ToastUtils.showTextToast(getContext(), msg, Toast.LENGTH_SHORT);
    }
}
