/*
 * Builds a bottom-anchored, full-width action sheet for a dynamic post and reports the user's
 * choice to a DialogActionListener. Only one of the delete and report rows is shown: delete when
 * isMine is true, report otherwise. The cancel row is always wired. Each row click calls the
 * matching listener method and then dismisses the dialog. Cancelling by back press or outside
 * touch also calls listener.cancel(). The dialog is returned without being shown, so the caller
 * must call show().
 */
package com.app.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.livesdk.R;

import app.ui.dialog.MemoryDialog;

public class DialogSdkUtil {



    public static Dialog showActionDialog(@NonNull Activity mContext, final boolean isMine, final DialogActionListener listener) {
        // A finishing activity gets null instead of a dialog, so callers must null-check the
        // result before calling show().
        if(mContext == null || mContext.isFinishing()) {
            return null;
        }

        final Dialog dialog = new MemoryDialog(mContext, R.style.PhoneEmailDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dynamic_detaile);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity BOTTOM with zero offsets and a MATCH_PARENT width pins the sheet edge to edge
        // along the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        params.x = 0;
        params.y = 0;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);

        // One shared handler tells the rows apart by view id; the listener is called before
        // dismiss, so its callback runs while the dialog is still open.
        View.OnClickListener onDialogClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.layout_dynamic_delete) {
                    listener.onDelete();
                    dialog.dismiss();
                } else if (id == R.id.layout_dynamic_report) {
                    listener.onReport();
                    dialog.dismiss();
                } else if (id == R.id.layout_dynamic_cancel) {
                    listener.cancel();
                    dialog.dismiss();
                }
            }
        };

        View layout_dynamic_delete = dialog.findViewById(R.id.layout_dynamic_delete);
        View layout_dynamic_report = dialog.findViewById(R.id.layout_dynamic_report);
        View layout_dynamic_cancel = dialog.findViewById(R.id.layout_dynamic_cancel);

        // A hidden row gets no click listener, so with isMine true the report row can never fire
        // onReport, and with isMine false the delete row can never fire onDelete.
        if (isMine){
            layout_dynamic_delete.setVisibility(View.VISIBLE);
            layout_dynamic_delete.setOnClickListener(onDialogClickListener);
            layout_dynamic_report.setVisibility(View.GONE);
        }else {
            layout_dynamic_delete.setVisibility(View.GONE);
            layout_dynamic_report.setVisibility(View.VISIBLE);
            layout_dynamic_report.setOnClickListener(onDialogClickListener);
        }


        // Catches back-press and outside-touch cancels, which bypass the row handler; a tap on the
        // cancel row dismisses rather than cancels, so cancel() is not reported twice.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.cancel();
            }
        });

        layout_dynamic_cancel.setOnClickListener(onDialogClickListener);

        return dialog;
    }


    public static class DialogSdkHolder {
    }

    public interface DialogActionListener {
        void onDelete();
        void onReport();
        void cancel();
    }
}
