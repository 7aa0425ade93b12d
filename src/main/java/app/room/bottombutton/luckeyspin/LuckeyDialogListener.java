/*
 * Web-view host callback bound to one LuckeyWebviewDialog. Both closePage and finishPage simply
 * dismiss that dialog, so the two requests have identical effects here.
 */
package app.room.bottombutton.luckeyspin;

import com.app.audio.room.max.presenter.bottombutton.fold.luckeyspin.LuckeyWebviewDialog;

import app.webview.bridge.WebViewHostCallback;

public class LuckeyDialogListener implements WebViewHostCallback {
    public final LuckeyWebviewDialog dialog;

    public LuckeyDialogListener(LuckeyWebviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void closePage() {
        dialog.dismiss();
    }

    @Override
    public void finishPage() {
        dialog.dismiss();
    }
}
