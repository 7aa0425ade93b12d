/*
 * Receives the result status of the audience apply-for-mic guide and only writes it to the room
 * call log under the controller's tag; the controller argument is not kept.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import app.common.helper.AppUtils;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;

//申请上麦 观众状态
public class ApplyTakeMicAudienceStatusConsumer implements Consumer<GuideStatus> {

    public ApplyTakeMicAudienceStatusConsumer(TakeMicGuideController controller) {
    }

    @Override
    public void accept(GuideStatus guideStatus) {
        AppUtils.logRoomCall(TakeMicGuideController.TAG, "applyTakeMicGuideForAudience guideStatus  = " + guideStatus, true);
    }
}
