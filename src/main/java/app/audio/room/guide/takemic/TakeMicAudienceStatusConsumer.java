/*
 * Receives the result status of the audience take-mic guide from TakeMicAudienceGuideTask and only
 * logs it under the controller's tag; the controller argument is not kept.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import app.common.helper.AppUtils;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;

/**
 * 上麦引导 观众状态
 */
public class TakeMicAudienceStatusConsumer implements Consumer<GuideStatus> {

    public TakeMicAudienceStatusConsumer(TakeMicGuideController controller) {
    }

    @Override
    public void accept(GuideStatus guideStatus) {
        AppUtils.logRoomCall(TakeMicGuideController.TAG, "takeMicGuideForAudience guideStatus  = " + guideStatus, true);
    }
}
