/*
 * Starts the host's guide chain. It runs only for a new user with a room accessor. It decides
 * whether to auto take the mic, then hands a status to AutoTakeMicCallback, which posts the later
 * guides. Auto take-mic is tried once per user, and only when the room was entered with
 * RoomFromType.Create. Every other case feeds the chain straight away with Done, NotNeed or Fail.
 * Otherwise the beam control's permission request is made, with a BeamStartCallback that wraps a
 * TakeMicDefaultCallback for the chain's status.
 */
package app.audio.room.guide.takemic;

import com.app.audio.room.max.presenter.guide.beam.GuideStatus;
import com.app.audio.room.page.RoomFromType;
import app.beam.presenter.BaseAudioBeamControl;
import app.beam.presenter.BeamStartCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.room.chat.listener.ChatFraAccessor;

import java.util.Objects;

public class StartTakeMicGuide implements Runnable {
    public final TakeMicGuideController presenter;

    public StartTakeMicGuide(TakeMicGuideController takeMicGuideController) {
        this.presenter = takeMicGuideController;
    }

    @Override
    public void run() {
        TakeMicGuideController presenter = this.presenter;
        Objects.requireNonNull(presenter);
        AppUtils.logRoomCall("TakeMicGuide", "startGuideForHost ", true);
        final ChatFraAccessor liveInfoWrapper = presenter.liveInfoWrapper;
        // A missing accessor, or a user who is not new, returns without calling any callback, so
        // none of the later guides run.
        if (liveInfoWrapper == null) {
            AppUtils.logRoomCall("TakeMicGuide", "startGuideForHost mLiveInfoWrapper is null ", true);
            return;
        }
        if (!presenter.isNewUser) {
            AppUtils.logRoomError("TakeMicGuide", "startGuideForHost isNewUser is false ");
            return;
        }
        //自动上麦引导
        AutoTakeMicCallback autoTakeMicCallback = new AutoTakeMicCallback(presenter);

        //是否从开播进来
        RoomFromType roomFromType = liveInfoWrapper.fragment.getRoomSource();

        //是否第一次上麦
        boolean isShow = CommonHelper.readPrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_auto_take_mic_for_host", true);
        AppUtils.logRoomError("TakeMicGuide", "takeMicDefaultForHost isShowAutoTakeMic  = " + isShow);
        // A cleared flag reports Done, and the chain still goes on to the mic manager guide.
        if (!isShow) {
            autoTakeMicCallback.accept(GuideStatus.Done);
            return;
        }

        boolean isFromCreate = roomFromType == RoomFromType.Create;

        // Any entry source other than Create reports NotNeed and leaves the flag set, so a later
        // entry via Create can still auto take the mic.
        if (!isFromCreate) {
            autoTakeMicCallback.accept(GuideStatus.NotNeed);
            AppUtils.logRoomError("TakeMicGuide", "takeMicDefaultForHost isAutoTakeMic  = " + isFromCreate);
            return;
        }
        if (presenter.audioRoomCallbacks == null) {
            autoTakeMicCallback.accept(GuideStatus.Fail);
            AppUtils.logRoomError("TakeMicGuide", "takeMicDefaultForHost mVCallHandle  = " + presenter.audioRoomCallbacks);
            return;
        }
        BaseAudioBeamControl viewAudioBeamControl = presenter.audioRoomCallbacks.getBeamControl();
        if (viewAudioBeamControl == null) {
            autoTakeMicCallback.accept(GuideStatus.Fail);
            AppUtils.logRoomCall("TakeMicGuide", " takeMicDefaultForHost viewAudioBeamControl is null ", true);
            return;
        }

        TakeMicDefaultCallback callback = new TakeMicDefaultCallback(presenter, autoTakeMicCallback);
        viewAudioBeamControl.requestPermission(new BeamStartCallback(viewAudioBeamControl, callback));
        // The flag is cleared right after the request is made, whatever its result, so a failed
        // start is not tried again for this user.
        CommonHelper.writePrefFlag(PrefsHelper.getPrefs(AppContext.getContext()), AppUtils.getCurrentUid(), "_", "room_auto_take_mic_for_host", false);
    }
}
