/*
 * Click listener that dismisses the dialog and then reports code 1 with a null payload to the
 * ResultCallback, so the callback runs after the dialog is closed.
 */
package com.app.user.dialog;

import android.app.Dialog;
import android.view.View;

import feed.ResultCallback;

public class DismissThenReportClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ResultCallback callback;

    public DismissThenReportClickListener(Dialog dialog, ResultCallback resultCallback) {
        super();
        this.dialog = dialog;
        this.callback = resultCallback;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.callback.onResult(1, null);
    }
}
