/*
 * On guide progress it records that the second gift guide was shown and marks the gift-send stage
 * finished, both in per-user preferences and in the shared view model.
 */
package app.audio.room.guide.giftsend;

import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideStage;
import com.app.audio.room.max.presenter.guide.giftclick.GiftSendGuideState;
import com.app.audio.room.point.RoomShowType;

import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.guide.callback.ProgressListener;
import app.context.AppContext;

public final class GuideShowListener implements ProgressListener {
    public final GiftSendGuide owner;

    public GuideShowListener(GiftSendGuide owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(int progress) {
        // The whole block is skipped when the owner has no view model, including the preference
        // write; the progress value itself is not read.
        if (owner.viewModel != null) {
            if (owner.roomModule != null) {
                AppUtils.trackRoomExposure(owner.roomModule.getOwnerInfo(), RoomShowType.Gift_Second_Guide_Show);
            }
            PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.getContext());
            // Writing FINISH_STATE under the owner's uid makes
            // GiftClickGuidePresenter.showGuideIfNeeded return early for that user, because it
            // only proceeds while the send state is neither finished nor in progress.
            prefsHelper.setGiftSendState(owner.uid, GiftSendGuideState.FINISH_STATE.getState());
            owner.viewModel.updateStageState(GiftGuideStage.GiftSendGuide, GiftSendGuideState.FINISH_STATE.getState());
        }
    }
}
