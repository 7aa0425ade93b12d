/*
 * Result callback for the swipe-live setting that turns swipeOn off whatever the result code,
 * saves it per user and refreshes the switch.
 */
package app.live.splash;

import app.net.request.UserAccountManager;
import feed.ResultCallback;
import app.crash.PrefsHelper;

import com.app.BloodEyeApplication;
import com.app.live.activity.NormalSettingActivity;

import java.util.Objects;

public class SwipeLiveCallback implements ResultCallback {
    public final NormalSettingActivity activity;

    public SwipeLiveCallback(NormalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        this.activity.swipeOn = false;
        PrefsHelper instance = PrefsHelper.getInstance(BloodEyeApplication.instance);
        String userId = UserAccountManager.instance.getUserId();
        NormalSettingActivity normalSettingActivity = this.activity;
        Objects.requireNonNull(instance);
        // The preference key appends the user id to swipe_live, so each account keeps its own
        // value. The value saved here is always false.
        instance.putBoolean("swipe_live" + userId, normalSettingActivity.swipeOn);
        // The switch is refreshed after both the field and the preference are updated, so it
        // matches the saved value.
        this.activity.updateSwipeSwitch();
    }
}
