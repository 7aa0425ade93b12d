/*
 * Receives the dismiss and click events of the mic manager guide dialog. Every dismissal reports
 * Success to the chain's consumer. Clicks and non-anchor closes each add a tracking point with the
 * room type.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import com.app.audio.guide.point.NewUserGuidePointType;
import com.app.audio.guide.point.NewUserGuidePointAction;
import com.app.audio.room.max.presenter.guide.CommonGuideDialog;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

/**
 * 麦管理引导弹窗的关闭和点击回调
 */
public class MicManagerGuideListener implements CommonGuideDialog.DismissListener {
    public final TakeMicGuideController presenter;
    public final Consumer callback;

    @Override
    public void onDismiss(CommonGuideDialog.DismissReason dismissReason) {
        // Success is sent even when the user just closes the dialog, so the apply-mic guide still
        // runs next.
        this.callback.accept(GuideStatus.Success);
        if (dismissReason == CommonGuideDialog.DismissReason.Anchor) {
            return;
        }
        AppUtils.trackNewGuide(NewUserGuidePointType.micManagerForHost, NewUserGuidePointAction.close, presenter.liveInfoWrapper.getRoomType().getType());
    }

    @Override
    public void onClick() {
        // Unlike the audience listeners, a click is only tracked: no view click is forwarded and
        // no status is sent.
        AppUtils.trackNewGuide(NewUserGuidePointType.micManagerForHost, NewUserGuidePointAction.click, presenter.liveInfoWrapper.getRoomType().getType());
    }

    public MicManagerGuideListener(TakeMicGuideController presenter, Consumer callback) {
        this.presenter = presenter;
        this.callback = callback;
    }
}
