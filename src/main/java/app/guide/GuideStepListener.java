/*
 * Advances a guide player when a step is played on a guide view. It records the view on the player
 * and acts only for steps that allow touching outside to close. While the dialog is showing, it
 * notifies the finish listener, dismisses the dialog when there is no highlight, and destroys the
 * player after its last step. Otherwise it moves to the next step and refreshes the items.
 */
package app.guide;

import com.app.dialog.LMDialogFragmentProxy;
import com.lm.lmguideview.GuidePlayer;
import com.lm.lmguideview.LMGuideView;

import app.guide.callback.GuideStepCallback;
import app.guide.callback.StepChangeListener;

public final class GuideStepListener implements GuideStepCallback {
    public final GuidePlayer player;
    public final GuideStep step;

    public GuideStepListener(GuidePlayer player, GuideStep step) {
        this.player = player;
        this.step = step;
    }

    public final void play(LMGuideView guideView) {
        GuidePlayer player = this.player;
        GuideStep step = this.step;
        player.guideView = guideView;
        if (step.touchOutsideClose) {
            LMDialogFragmentProxy dialog = player.guideDialog;
            // Exceptions from the listener, dismiss or destroy are printed and swallowed, so the
            // step check below still runs.
            if (dialog != null && dialog.isShowing()) {
                try {
                    StepChangeListener stepChangeListener = player.finishListener;
                    if (stepChangeListener != null) {
                        stepChangeListener.onStepChanged(player.currentStep);
                    }
                    if (!player.hasHighlight) {
                        player.guideDialog.dismiss();
                    }
                    if (player.isLastStep()) {
                        player.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Move on to the next step unless this was the last one
            if (!player.isLastStep()) {
                // isLastStep is checked again after any destroy; for example, with three steps and
                // currentStep at 0, it moves to 1 before notifyStepItems, while at 2 nothing
                // advances.
                player.currentStep++;
                player.notifyStepItems();
            }
        }
    }
}
