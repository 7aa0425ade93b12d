/*
 * On attach, caches the accessor, activity, room data store, seat panel and whether the account is
 * new, then registers with the guide module when there is one. A TakeMic_Host or TakeMic_Audience
 * trigger posts the matching task to the main thread one second later. The tasks read these fields
 * when they run, and onDestroy drops any that are still pending.
 */
package app.audio.room.guide.takemic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.audio.room.beam.BeamViewHost;
import app.audio.room.guide.BaseRoomMsgHandler;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.room.chat.listener.ChatFraAccessor;
import audio.room.AudioRoomCallbacks;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.module.ModuleType;
import com.app.user.account.AccountExtInfo;

/**
 * 上麦 引导管理
 */
public class TakeMicGuideController
        extends BaseTakeMicGuide {
    static final String TAG = "TakeMicGuide";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Activity activity;
    public AudioRoomCallbacks audioRoomCallbacks;
    public BeamViewHost beamViewHost;
    public boolean isNewUser;

    @Override
    public void onAttach2(ChatFraAccessor chatFraAccessor) {
        context = chatFraAccessor;
        this.liveInfoWrapper = chatFraAccessor;
        activity = chatFraAccessor.getHostActivity();

        UserAccountManager.instance.getUserId();
        AccountExtInfo accountExtInfo = UserAccountManager.instance.getCurrentAccount().extInfo;
        // True only when the current account has ext info with isNewUser equal to 1; a null
        // extInfo counts as not new.
        isNewUser = (accountExtInfo != null) && (accountExtInfo.isNewUser == 1);
        BaseRoomMsgHandler roomMessageHandler = (BaseRoomMsgHandler) chatFraAccessor.getModule(ModuleType.GuideManager);
        audioRoomCallbacks = chatFraAccessor.getRoomDataStore();
        beamViewHost = chatFraAccessor.getSeatPanel();
        // Without the guide module, the controller is never registered as a guide listener, so no
        // trigger reaches it from there.
        if (roomMessageHandler != null) {
            roomMessageHandler.addGuideListener(this);
        }
    }

    @Override
    public void onGuideTriggered(
            GuideType guideType) {
        // Both are set by onAttach2; if either is missing, the trigger is dropped.
        if (audioRoomCallbacks == null || beamViewHost == null) {
            return;
        }
        if (guideType == GuideType.TakeMic_Host) {
            AppUtils.logRoomCall(TAG, "startGuideForHostWithDelay ", true);
            handler.postDelayed(new StartTakeMicGuide(this), 1000);
        } else if (guideType == GuideType.TakeMic_Audience) {
            handler.postDelayed(new TakeMicAudienceGuideTask(this), 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending task, so a delayed guide cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
