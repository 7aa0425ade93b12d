/*
 * Receives the auto take-mic outcome and posts MicManagerGuide on the controller's handler, with a
 * new MicManagerGuideCallback to carry the chain on.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

public class AutoTakeMicCallback implements Consumer {
    public final TakeMicGuideController presenter;

    public AutoTakeMicCallback(TakeMicGuideController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object) {
        final GuideStatus guideStatus = (GuideStatus) object;
        AppUtils.logRoomCall("TakeMicGuide", "autoTakeMicDefaultForHost guideStatus = " + guideStatus, true);

        // 麦管理引导的延迟时间
        int delay = guideStatus == GuideStatus.Success ? 1000 : 0;

        // do micMangerGuide
        MicManagerGuideCallback callback = new MicManagerGuideCallback(this);
        // A Success status means the beam start just succeeded, so the mic manager guide waits
        // 1000 ms. Done, NotNeed or Fail post it with 0 ms delay.
        presenter.handler.postDelayed(new MicManagerGuide(presenter, callback), delay);
    }
}
