/*
 * Applies the result of a seat lock or unlock request. On success it sets the user's locked flag
 * to isLock and has the control redraw the seat at position. Either way it then shows a success or
 * failure toast and logs the position and result under the base control's TAG.
 */
package app.beam.presenter;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.livesdk.R;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.toast.ToastUtils;

public class VCallLockCallback implements Consumer<Boolean> {
    public final BaseViewAudioBeamControl beamControl;
    public final GroupAudioUser user;
    public final boolean isLock;
    public final int position;
    
    public VCallLockCallback(BaseViewAudioBeamControl beamControl, GroupAudioUser user, boolean isLock, int position) {
        this.beamControl = beamControl;
        this.user = user;
        this.isLock = isLock;
        this.position = position;
    }
    
    
    
    @Override
    public void accept(Boolean aBoolean) {
        // aBoolean must be non-null, because it is unboxed here.
        if (aBoolean) {
            // The seat state changes only after success, so a failed request leaves the seat drawn
            // as it was.
            user.setLocked(isLock);
            beamControl.updateSeat(position, user);
        }
        if(aBoolean){
            ToastUtils.showResToast(beamControl.activity, R.string.voice_success, Toast.LENGTH_SHORT);
        }else {
            ToastUtils.showResToast(beamControl.activity, R.string.voice_fail, Toast.LENGTH_SHORT);
        }
        AppUtils.logRoomCall(BaseAudioBeamControl.TAG, CommonHelper.builderOfString("showUpAndLockVCallDialog position\uff1a").append(position).append(" lock vcall  aBoolean = ").append(aBoolean).toString(), true);
    }
}
