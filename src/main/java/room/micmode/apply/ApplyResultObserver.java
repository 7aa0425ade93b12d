/*
 * Handles the result of a mic apply request. A true value sets the manager's status to Applied and
 * shows a success toast through the room view. A false value leaves the status unchanged and shows
 * a network error toast through the manager.
 */
package room.micmode.apply;

import androidx.lifecycle.Observer;

import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.livesdk.R;

import app.audio.room.beam.BeamViewHost;
import app.common.helper.AppUtils;

public class ApplyResultObserver implements Observer {

    public final MicModeManagerForApply micModeManager;

    public ApplyResultObserver(MicModeManagerForApply micModeManager) {
        this.micModeManager = micModeManager;
    }

    @Override
    public void onChanged(Object obj) {
        // obj must be a non-null Boolean, because a null or any other type fails on this cast or
        // unboxing.
        if ((Boolean) obj) {
            micModeManager.setApplyStatus(ApplyStatus.Applied);
            BeamViewHost viewHost = micModeManager.roomView;
            // With no room view attached, the status still changes but no success toast is shown.
            if (viewHost != null) {
                viewHost.showToast(AppUtils.getString(R.string.room_take_mic_apply_success));
            }
        } else
            micModeManager.showToast(AppUtils.getString(R.string.net_err));
    }
}
