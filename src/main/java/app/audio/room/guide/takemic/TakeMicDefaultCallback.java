/*
 * Turns the beam start outcome into a guide status for the next consumer. StartBeamStatus.Success
 * becomes GuideStatus.Success. Every other value, null included, becomes Fail.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

/**
 * 自动上麦的结果
 */
public class TakeMicDefaultCallback implements Consumer {

    public final Consumer callback;

    public TakeMicDefaultCallback(TakeMicGuideController takeMicGuideController, Consumer consumer) {
        this.callback = consumer;
    }

    @Override
    public void accept(Object object) {
        final StartBeamStatus startBeamStatus = (StartBeamStatus) object;
        AppUtils.logRoomCall("TakeMicGuide", "takeMicDefaultForHost startBeamStatus = " + startBeamStatus, true);
        // Fail makes AutoTakeMicCallback post the mic manager guide with no delay, while Success
        // makes it wait 1000 ms.
        if (startBeamStatus == StartBeamStatus.Success) {
            this.callback.accept(GuideStatus.Success);
        } else {
            this.callback.accept(GuideStatus.Fail);
        }
    }

}
