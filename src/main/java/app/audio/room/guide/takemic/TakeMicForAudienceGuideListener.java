/*
 * Receives the close and click events of the take-mic guide dialog shown to the audience. Closing
 * always reports GuideStatus.Success to the consumer. Clicking passes the tap on to the
 * highlighted view. A click, or a close not caused by the anchor, is tracked with the room type.
 */
package app.audio.room.guide.takemic;

import android.view.View;

import androidx.core.util.Consumer;

import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

public class TakeMicForAudienceGuideListener implements CommonGuideDialog.DismissListener {
    public final TakeMicGuideController presenter;
    public final View view;
    public final Consumer callback;

    @Override
    public void onDismiss(CommonGuideDialog.DismissReason reason) {
        // The status is reported first, so even an anchor dismissal, which skips tracking, still
        // advances the waiting consumer.
        callback.accept(GuideStatus.Success);
        if (reason == CommonGuideDialog.DismissReason.Anchor) {
            return;
        }
        AppUtils.trackNewGuide(NewUserGuidePointType.takeMicForAudience, NewUserGuidePointAction.close, presenter.liveInfoWrapper.getRoomType().getType());
    }

    @Override
    public void onClick() {
        // performClick runs the highlighted view's own click handler, so tapping the guide acts
        // like tapping the mic button.
        view.performClick();
        AppUtils.trackNewGuide(NewUserGuidePointType.takeMicForAudience, NewUserGuidePointAction.click, presenter.liveInfoWrapper.getRoomType().getType());
    }

    public TakeMicForAudienceGuideListener(TakeMicGuideController takeMicGuideController, View view, Consumer consumer) {
        this.presenter = takeMicGuideController;
        this.view = view;
        this.callback = consumer;
    }
}
