/*
 * Click listener that dismisses the dialog it was given; the dialog must not be null when a click
 * arrives.
 */
package com.app.user.dialog;

import android.app.Dialog;
import android.view.View;

public class BackDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public BackDismissClickListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
