/*
 * Receives the mic manager guide outcome and, for any status, posts ApplyTakeMicGuide with no
 * delay. It hands that guide a new ApplyTakeMicGuideCallback, so the chain goes on to the switch
 * room guide.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

public class MicManagerGuideCallback implements Consumer {
    public final AutoTakeMicCallback autoTakeMicCallback;

    @Override
    public void accept(Object object) {
        final GuideStatus guideStatus = (GuideStatus) object;
        AppUtils.logRoomCall("TakeMicGuide", "micMangerGuideForHost guideStatus = " + guideStatus, true);
        GuideStatus status = GuideStatus.Success;
        // The controller comes from the AutoTakeMicCallback that created this callback, so every
        // step of the chain shares one controller and its handler.
        TakeMicGuideController presenter = autoTakeMicCallback.presenter;
        // do applyTakeMicGuide
        ApplyTakeMicGuideCallback callback = new ApplyTakeMicGuideCallback(this);
        presenter.handler.postDelayed(new ApplyTakeMicGuide(presenter, callback), 0);
    }

    public MicManagerGuideCallback(AutoTakeMicCallback callback) {
        this.autoTakeMicCallback = callback;
    }
}
