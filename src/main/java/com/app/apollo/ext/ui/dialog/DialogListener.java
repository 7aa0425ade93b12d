package com.app.apollo.ext.ui.dialog;

/**
 * Told by ReceiveAwardDialog when its receive button is pressed (ok) or it is closed (dismiss).
 */
public interface DialogListener {

    void ok();

    void dismiss();
}
