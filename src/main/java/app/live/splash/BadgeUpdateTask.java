/*
 * Runnable that sets the app badge count on the given activity, using the red inbox message icon.
 */
package app.live.splash;

import app.common.helper.AppUtils;
import app.crash.PrefsHelper;

import com.app.live.activity.VideoListActivity;
import com.nujoom.live.R;

public class BadgeUpdateTask implements Runnable {
    public final VideoListActivity activity;
    public final int badgeCount;

    public BadgeUpdateTask(VideoListActivity activity, int badgeCount) {
        this.activity = activity;
        this.badgeCount = badgeCount;
    }

    @Override
    public void run() {
        // A positive count is always applied. Zero or a negative count sets the badge to 0, but
        // that step is skipped while the badgeutil_crash_flag preference is true.
        if (badgeCount > 0) {
            app.letter.message.AppUtils.setBadgeCount(activity, badgeCount, R.drawable.live_inbox_message_red_ico);
        } else {
            VideoListActivity act = activity;
            if (!PrefsHelper.getInstance(act).getBoolean("badgeutil_crash_flag", false))
                app.letter.message.AppUtils.setBadgeCount(act, 0, R.drawable.live_inbox_message_red_ico);
        }
    }
}
