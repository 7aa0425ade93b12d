/*
 * Runnable that passes a badge count and a do-not-disturb count to the activity's bottom
 * navigation view and, unless silent is true, saves both counts under per-user preference keys.
 * These are the same keys that BadgeResetTask sets to zero.
 */
package app.live.splash;

import com.app.live.activity.VideoListActivity;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.crash.PrefsHelper;

/**
 * 用指定数量更新底部导航的角标（普通和勿扰），silent 为 false 时把数量写入偏好设置。
 */
public class NavigationBadgeUpdateTask implements Runnable {
    public final VideoListActivity activity;
    public final int badgeCount;
    public final int disturbCount;
    public final boolean silent;

    public NavigationBadgeUpdateTask(VideoListActivity activity, int badgeCount, int disturbCount, boolean silent) {
        this.activity = activity;
        this.badgeCount = badgeCount;
        this.disturbCount = disturbCount;
        this.silent = silent;
    }

    @Override
    public void run() {
        // 更新底部导航栏的角标数量
        if (activity.bottomNavigationView != null) {
            // silent is passed to setItemState and also decides whether the preference writes
            // below happen.
            activity.bottomNavigationView.setItemState(badgeCount, disturbCount, silent);
        }
        // 如果不是静默模式，则将角标数量保存到偏好设置
        if (!silent) {
            // The key is the user id followed by a suffix; for example, user id 42 gives
            // "42badgeutil_num_flag".
            PrefsHelper.getInstance(AppContext.getContext())
                    .putInt(UserAccountManager.instance.getUserId() + "badgeutil_num_flag", badgeCount);
            PrefsHelper.getInstance(AppContext.getContext())
                    .putInt(UserAccountManager.instance.getUserId() + "badgeutil_disturbnum_flag", disturbCount);
        }
    }
}
