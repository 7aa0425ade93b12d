/*
 * Routes the back key in the web view dialog to web page navigation first, and lets the dialog
 * close only when there is no page history to go back to.
 */
package app.webview.bridge;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.audio.webview.CommonWebViewDialog;
import com.app.audio.webview.CommonWebViewFra;

public class WebViewDialogKeyListener implements DialogInterface.OnKeyListener {
    public final CommonWebViewDialog dialog;

    public WebViewDialogKeyListener(CommonWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release is acted on. Returning true consumes the key once the fragment has
        // gone back; returning false lets the dialog run its normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            CommonWebViewFra fragment = this.dialog.fragment;
            if (fragment != null && fragment.goBackIfPossible()) {
                return true;
            }
        }
        return false;
    }
}
