/*
 * Handles back and escape key presses on the guide dialog. When the dialog has both a callback and
 * a click listener, dismissal goes through the page controller reached from the guide player's
 * data source; otherwise the dialog simply closes itself.
 */
package app.guide;

import android.view.KeyEvent;

import app.dialog.core.PopupDialog;

import com.lm.lmguideview.LMGuideDialog;

import app.audio.room.guide.giftsend.GiftSendGuideRef;

public final class DialogKeyListener implements PopupDialog.OnKeyListener {
    public final LMGuideDialog dialog;

    public DialogKeyListener(LMGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(PopupDialog dialog, int keyCode, KeyEvent event) {
        LMGuideDialog guideDialog = this.dialog;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (guideDialog.callback != null && guideDialog.clickListener != null) {
                // The callback must be a DialogPlayerHolder, since it is cast to one to reach the
                // player and its data source.
                GiftSendGuideRef pageController = ((DialogPlayerHolder) guideDialog.callback).player.dataSource;
                if (pageController != null) {
                    pageController.owner.dismissGuide();
                }
            } else {
                guideDialog.dismiss();
            }
            // Back and escape are consumed even when no page controller is found, so nothing
            // closes in that case; every other key returns false and passes on.
            return true;
        }
        return false;
    }
}
