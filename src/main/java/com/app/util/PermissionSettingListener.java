/*
 * Click handler for the settings button of the permission-denied dialog: it closes the dialog,
 * opens this app's system settings page through PermissionUtil.openAppSettings with the stored
 * request code, then calls onSettings on the listener if one was given.
 */
package com.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class PermissionSettingListener implements View.OnClickListener {
        public final Dialog dialog;
        public final Activity activity;
        public final int requestCode;
        public final PermissionUtil.PermissionDialogListener listener;

        public PermissionSettingListener(
            Dialog dialog, Activity activity, 
            int requestCode, PermissionUtil.PermissionDialogListener listener) {
            this.dialog = dialog;
            this.activity = activity;
            this.requestCode = requestCode;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The settings activity is started before the callback runs, so onSettings fires after
            // the user has already been sent away.
            PermissionUtil.openAppSettings(activity, requestCode);
            if (listener != null) {
                listener.onSettings();
            }
        }
    }
