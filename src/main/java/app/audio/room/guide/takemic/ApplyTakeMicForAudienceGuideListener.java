/*
 * Handles the close and click events of a guide dialog that highlights an audience-side view. Any
 * dismissal reports GuideStatus.Success to the stored consumer. A click forwards the tap to the
 * highlighted view. Clicks and non-anchor closes each record a tracking point tagged with the room
 * type from the controller.
 */
package app.audio.room.guide.takemic;

import android.view.View;

import androidx.core.util.Consumer;

import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

public class ApplyTakeMicForAudienceGuideListener implements CommonGuideDialog.DismissListener {
    public final TakeMicGuideController presenter;
    public final View view;
    public final Consumer callback;

    @Override
    public void onDismiss(CommonGuideDialog.DismissReason reason) {
        // Success is sent before the reason is checked, so an anchor dismissal still lets whatever
        // waits on the consumer go on.
        callback.accept(GuideStatus.Success);
        if (reason == CommonGuideDialog.DismissReason.Anchor) {
            return;
        }
        AppUtils.trackNewGuide(NewUserGuidePointType.applyTakeMicForAudience, NewUserGuidePointAction.close, presenter.liveInfoWrapper.getRoomType().getType());
    }

    @Override
    public void onClick() {
        // performClick runs the view's own click handler, as if the user had tapped the button
        // under the guide.
        view.performClick();
        AppUtils.trackNewGuide(NewUserGuidePointType.applyTakeMicForAudience, NewUserGuidePointAction.click, presenter.liveInfoWrapper.getRoomType().getType());
    }

    public ApplyTakeMicForAudienceGuideListener(TakeMicGuideController takeMicGuideController, View view, Consumer consumer) {
        this.presenter = takeMicGuideController;
        this.view = view;
        this.callback = consumer;
    }
}
