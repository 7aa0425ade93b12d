/*
 * Key listener for ShareFansDialog; onKey returns false for every key, so the dialog's default key
 * handling always runs.
 */
package app.share.page.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.app.audio.share.page.ShareFansDialog;

import java.util.Objects;

public class ShareFansDialogKeyListener implements DialogInterface.OnKeyListener {

    public final ShareFansDialog dialog;

    public ShareFansDialogKeyListener(ShareFansDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // The back key is never consumed here
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int defaultIndex = ShareFansDialog.DEFAULT_INDEX;
            // Throws NullPointerException when the back key arrives and the listener was built
            // with a null dialog.
            Objects.requireNonNull(dialog);
        }
        return false;
    }


}
