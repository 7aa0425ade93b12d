/*
 * Shows an audience follow-the-owner dialog 90 seconds after the guide manager broadcasts
 * ROOM_FOLLOW_USER. onAttach2 caches the host activity, owner info, fragment manager and accessor,
 * registers with the guide manager module and creates a main-looper handler. onGuideTriggered
 * posts a FollowGuideTask on that handler. The task reads the cached fields to decide whether to
 * build the dialog, which it keeps in followDialog. onDestroy cancels waiting tasks and
 * unregisters.
 */
package room.guide.audience;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.audience.RoomAudienceFollowDialog;

import app.room.chat.listener.ChatFraAccessor;
import app.audio.room.guide.BaseRoomMsgHandler;
import com.app.audio.room.module.ModuleType;

public class AudienceFollowGuide extends AudienceGuideBase {
    public BaseRoomMsgHandler guideManager;
    public Activity activity;
    public RoomAudienceFollowDialog followDialog;
    public RoomUserInfo roomUser;
    public Handler mainHandler;
    public FragmentManager fragments;
    public ChatFraAccessor roomContext;

    @Override
    public void onAttach2(ChatFraAccessor context) {
        this.context = context;
        this.presenter = context;
        activity = context.getHostActivity();
        roomUser = context.getOwnerInfo();
        fragments = context.getFragmentManager();
        roomContext = context;
        // If the module lookup returns null, nothing registers and this class gets no guide
        // broadcasts from the manager.
        guideManager = (BaseRoomMsgHandler) context.getModule(ModuleType.GuideManager);
        if (guideManager != null) {
            guideManager.addGuideListener(this);
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void dismissDialog() {
        // followDialog holds the last dialog built by FollowGuideTask; it is null until the first
        // one.
        if (followDialog != null && followDialog.isShowing()) {
            followDialog.dismiss();
        }
    }

    @Override
    public void onGuideTriggered(GuideType type) {
        if (type == GuideType.ROOM_FOLLOW_USER) {
            // 3000 * 30 = 90000 ms, or 90 seconds. Each trigger posts its own task, and other
            // guide types are ignored.
            mainHandler.postDelayed(new FollowGuideTask(this), 3000 * 30);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removing all callbacks cancels follow tasks still waiting. The null check covers a
        // destroy without onAttach2.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (guideManager != null) {
            guideManager.removeGuideListener(this);
        }
    }
}
