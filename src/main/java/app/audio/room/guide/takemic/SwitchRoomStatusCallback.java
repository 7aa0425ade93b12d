/*
 * Ends the host guide chain. It ignores the ApplyTakeMicGuideCallback passed to its constructor
 * and only logs the switch room status, so nothing is scheduled after that guide.
 */
package app.audio.room.guide.takemic;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import app.common.helper.AppUtils;

/**
 * 忽略房间引导的结果
 */
public class SwitchRoomStatusCallback implements Consumer {
    public SwitchRoomStatusCallback(ApplyTakeMicGuideCallback callback) {
    }

    @Override
    public void accept(Object object) {
        final GuideStatus guideStatus = (GuideStatus) object;
        AppUtils.logRoomCall("TakeMicGuide", "switchRoomForHost guideStatus = " + guideStatus, true);
    }

}
