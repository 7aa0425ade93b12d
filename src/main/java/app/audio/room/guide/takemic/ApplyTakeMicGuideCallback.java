/*
 * Receives the outcome of the apply-mic guide and, whatever the status, posts SwitchRoomGuide on
 * the controller's handler with no delay. The controller is reached through the mic manager
 * callback that created this one.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

/**
 * 申请麦按钮引导的结果: 之后进行切换房间按钮的引导
 */
public class ApplyTakeMicGuideCallback implements Consumer {
    public final MicManagerGuideCallback micManagerGuideCallback;

    @Override
    public void accept(Object object) {
        final GuideStatus guideStatus = (GuideStatus) object;
        AppUtils.logRoomCall("TakeMicGuide", "applyTakeMicGuideForHost guideStatus = " + guideStatus, true);
        GuideStatus status = GuideStatus.Success;
        TakeMicGuideController presenter = micManagerGuideCallback.autoTakeMicCallback.presenter;

        SwitchRoomStatusCallback callback = new SwitchRoomStatusCallback(this);
        // Posting with zero delay runs the switch room guide after the current callback returns,
        // not inside it.
        presenter.handler.postDelayed(new SwitchRoomGuide(presenter, callback), 0);
    }

    public ApplyTakeMicGuideCallback(MicManagerGuideCallback callback) {
        this.micManagerGuideCallback = callback;
    }
}
