/*
 * Carries a GuidePlayer as guide dialog options, so the dialog's listeners can cast their callback
 * back to reach the player.
 */
package app.guide;

import com.lm.lmguideview.GuidePlayer;
import com.lm.lmguideview.LMGuideDialog;

public class DialogPlayerHolder extends LMGuideDialog.GuideDialogOptions {
    public final GuidePlayer player;

    public DialogPlayerHolder(GuidePlayer player) {
        this.player = player;
    }
}
