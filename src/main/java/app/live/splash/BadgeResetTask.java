/*
 * Runnable that calls clearSelection on the activity's bottom navigation view when that view
 * exists, sets the app icon badge to zero unless badgeutil_crash_flag is stored as true, and
 * writes zero to the current user's badge count and do-not-disturb count preferences.
 */
package app.live.splash;

import com.app.BloodEyeApplication;
import com.app.live.activity.VideoListActivity;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;

/**
 * 重置底部导航状态和应用角标，并把保存的角标数量和勿扰角标数量清零。
 */
public class BadgeResetTask implements Runnable {
    public final VideoListActivity activity;

    public BadgeResetTask(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The navigation view may still be null, and the null check skips only that step.
        if (activity.bottomNavigationView != null) {
            activity.bottomNavigationView.clearSelection();
        }
        // crash 标志未设置时才设置应用角标
        if (!PrefsHelper.getInstance(activity).getBoolean("badgeutil_crash_flag", false)) {
            app.letter.message.AppUtils.setBadgeCount(activity, 0, R.drawable.live_inbox_message_red_ico);
        }
        // 重置保存的角标数量（清零）
        PrefsHelper.getInstance(BloodEyeApplication.instance)
                .putInt(UserAccountManager.instance.getUserId() + "badgeutil_num_flag", 0);
        // 重置勿扰角标数量（清零）
        PrefsHelper.getInstance(BloodEyeApplication.instance)
                .putInt(UserAccountManager.instance.getUserId() + "badgeutil_disturbnum_flag", 0);
    }
}
