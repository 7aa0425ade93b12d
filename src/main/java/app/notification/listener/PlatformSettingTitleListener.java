/*
 * Handles taps on the custom title bar of the platform notification settings screen; only a click
 * reported with side 2 acts, and it triggers back navigation.
 */
package app.notification.listener;

import android.view.View;

import com.app.notification.PlatformNotificationSettingAct;
import com.app.user.login.view.ui.ActCustomTitleLayout;

public class PlatformSettingTitleListener implements ActCustomTitleLayout.OnComponentClickListener {
    public final PlatformNotificationSettingAct activity;

    public PlatformSettingTitleListener(PlatformNotificationSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComponentClick(View view, byte side) {
        if (side == 2) {
            activity.onBackPressed();
        }
    }
}
