/*
 * Listens to the host's apply-for-mic guide dialog. Every dismissal reports Success to the
 * supplied callback and, unless the reason is Anchor, records a close event. A click records a
 * click event. Both events carry the room type taken from the controller's liveInfoWrapper.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import app.common.helper.AppUtils;
import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;

public class ApplyTakeMicHostGuideListener implements CommonGuideDialog.DismissListener {
    public final Consumer<GuideStatus> callback;
    public final TakeMicGuideController controller;

    public ApplyTakeMicHostGuideListener(TakeMicGuideController controller,
                                         Consumer<GuideStatus> callback) {
        this.controller = controller;
        this.callback = callback;
    }


    @Override
    public void onDismiss(CommonGuideDialog.DismissReason dismissReason) {
        // Success is sent before the reason is checked, so the callback also fires for an Anchor
        // dismissal.
        callback.accept(GuideStatus.Success);
        if (dismissReason == CommonGuideDialog.DismissReason.Anchor) {
            return;
        }
        //引导结束
        AppUtils.trackNewGuide(NewUserGuidePointType.applyTakeMicManagerForHost, NewUserGuidePointAction.close,
                controller.liveInfoWrapper.getRoomType().getType());
    }

    @Override
    public void onClick() {
        // A click only tracks, and the callback is left to the dismissal.
        AppUtils.trackNewGuide(NewUserGuidePointType.applyTakeMicManagerForHost, NewUserGuidePointAction.click,
                controller.liveInfoWrapper.getRoomType().getType());
    }

}
