/*
 * On any step change it asks the guide manager to show the gift-send guide, then closes and
 * releases the owner's guide player. The step number is not read.
 */
package app.audio.room.guide.giftsend;

import com.app.audio.room.max.presenter.guide.GuideType;

import app.guide.callback.StepChangeListener;

public final class GuideDismissListener implements StepChangeListener {
    public final GiftSendGuide owner;

    public GuideDismissListener(GiftSendGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void onStepChanged(int step) {
        if (owner.guideManager != null) {
            owner.guideManager.showGuide(GuideType.GUIDE_GIFT_SEND);
        }
        if (owner.guidePlayer != null) {
            if (owner.guidePlayer.isDialogShowing()) {
                owner.guidePlayer.dismissDialog();
            }
            // Clearing the reference lets later null checks on the owner's player treat the guide
            // as gone.
            owner.guidePlayer = null;
        }
    }
}
