/*
 * Click handler for the cancel button of the permission-denied dialog: it closes the dialog,
 * finishes the given activity when finishActivity is true, and then calls onCancel on the listener
 * if one was given.
 */
package com.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class PermissionCancelListener implements View.OnClickListener {
        public final Dialog dialog;
        public final boolean finishActivity;
        public final Activity activity;
        public final PermissionUtil.PermissionDialogListener listener;

        public PermissionCancelListener(Dialog dialog, boolean finishActivity,
            Activity activity, PermissionUtil.PermissionDialogListener listener) {
            this.dialog = dialog;
            this.finishActivity = finishActivity;
            this.activity = activity;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // dialog must not be null; activity is touched only when finishActivity is true, and a
            // null listener is skipped.
            dialog.dismiss();
            if (finishActivity) {
                activity.finish();
            }
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
