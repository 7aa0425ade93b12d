/*
 * Wraps a LuckeyWebviewDialog as a WebServiceCallback. LuckeySpinCostTask and LuckeySpinShowTask
 * read the dialog from this holder to reach its callback and presenter.
 */
package app.room.bottombutton.luckeyspin;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebviewDialog;

import app.web.js.WebServiceCallback;

public class LuckeyDialogHolder implements WebServiceCallback {
    public final LuckeyWebviewDialog dialog;

    public LuckeyDialogHolder(LuckeyWebviewDialog dialog) {
        this.dialog = dialog;
    }
}
