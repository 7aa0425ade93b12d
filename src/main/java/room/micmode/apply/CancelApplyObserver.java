/*
 * Handles the result of cancelling a mic apply request. A true value puts the manager's status
 * back to Apply and shows a cancel toast through the room view. A false value leaves the status
 * unchanged and shows a network error toast.
 */
package room.micmode.apply;

import androidx.lifecycle.Observer;

import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.livesdk.R;

import app.audio.room.beam.BeamViewHost;
import app.common.helper.AppUtils;

public class CancelApplyObserver implements Observer {

    public final MicModeManagerForApply micModeManager;

    public CancelApplyObserver(MicModeManagerForApply micModeManager) {
        this.micModeManager = micModeManager;
    }

    @Override
    public void onChanged(Object obj) {
        // As in the apply observer, a null or non-Boolean value fails on this cast.
        if ((Boolean) obj) {
            this.micModeManager.setApplyStatus(ApplyStatus.Apply);
            BeamViewHost viewHost = this.micModeManager.roomView;
            // The status is reset even when there is no room view, and only the toast is skipped.
            if (viewHost != null) {
                viewHost.showToast(AppUtils.getString(R.string.room_take_mic_apply_cancel));
            }
        } else this.micModeManager.showToast(AppUtils.getString(R.string.net_err));
    }

}
